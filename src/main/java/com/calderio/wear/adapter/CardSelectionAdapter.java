/*
 * Shows a list of HomescreenEntity2 items, handing creation and binding of each row to a Card
 * chosen by the entity's type. That type number doubles as the RecyclerView view type, so
 * CardFactoryMore.getCard receives the same number when a holder is created and when it is bound.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calderio.wear.cardhelper.Card;
import com.calderio.wear.cardhelper.CardFactoryMore;
import com.calderio.wear.data.HomescreenEntity2;

import java.util.ArrayList;

public class CardSelectionAdapter extends RecyclerView.Adapter {

    CardFactoryMore cardFactory;

    Context context;
    
    /**
     * Kept by reference as passed in, so changes to this list show up here only after the matching
     * notify call.
     */
    ArrayList<HomescreenEntity2> homescreenEntityList;

    public CardSelectionAdapter(ArrayList<HomescreenEntity2> homescreenEntityList, Context context) {
        this.homescreenEntityList = homescreenEntityList;
        this.context = context;
        cardFactory = new CardFactoryMore(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Card card = cardFactory.getCard(viewType);
        return card.onSetViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = cardFactory.getCard(getItemViewType(position));
        // onDestroy runs on the reused holder before initialize, so whatever the card set up for a
        // previous entity is released before the new one is bound.
        card.onDestroy(holder);
        card.initialize(homescreenEntityList.get(position), holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Entity types must be values that CardFactoryMore.getCard accepts, since they are passed
        // straight to it as view types.
        return homescreenEntityList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return homescreenEntityList.size();
    }

}
