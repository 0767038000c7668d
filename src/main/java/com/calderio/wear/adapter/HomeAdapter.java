/*
 * Feeds the home screen's card list to a RecyclerView. The items come from the shared home
 * controller's element list each time they are read, so this adapter holds no copy and always
 * reflects that list. Each element's type picks a Card from the CardFactory, which both builds and
 * fills the view holder for that type. A footer row is always added and spans every grid column.
 * The adapter listens on the event bus for loader, status and removal events and turns them into
 * change notifications, and it posts a selection event when the footer is tapped.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.cardhelper.Card;
import com.calderio.wear.cardhelper.CardFactory;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeLoader;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.calderio.wear.util.HeaderRecyclerViewAdapterV2;
import com.calderio.wear.wearinfo.WearInfo;
import com.squareup.otto.Subscribe;

public class HomeAdapter extends HeaderRecyclerViewAdapterV2 {
    /**
     * Guards against registering on the bus twice; set in registerEventbus and cleared in
     * unregisterEventbus.
     */
    private boolean isRegistered = false;
    /**
     * False while a LOADING HomeLoader event is in progress, true again once LOADED arrives.
     */
    boolean canScroll = true;
    private Context mContext;
    private LayoutInflater mInflater;
    CardFactory cardFactory;

    public HomeAdapter(Context _context) {
        super();
        this.mContext = _context;
        this.mInflater = LayoutInflater.from(mContext);
        // Registration happens in the constructor, so a new adapter starts receiving bus events at
        // once.
        registerEventbus();

        cardFactory = new CardFactory(mContext);


    }

    public HomescreenEntity2 getItem(int i) {
        return WearSingleton.getInstance().getHomeController().getHomescreenElements().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the element's hashCode, so two elements whose hashCode values are equal
        // get the same id.
        return WearSingleton.getInstance().getHomeController().getHomescreenElements().get(i).hashCode();
    }

    @Subscribe
    public void onCardRemoved(RecyclerView.ViewHolder viewHolder) {
        // Removes from the shared controller list by the holder's position and then redraws the
        // whole list, because items are always read straight from that list.
        WearSingleton.getInstance().getHomeController().getHomescreenElements().remove(viewHolder.getPosition());
        notifyDataSetChanged();

    }

    @Subscribe
    public void refresh(HomeLoader homeLoader) {
        if (homeLoader.dataState == HomeLoader.DataState.LOADED) {
            // A position of -1 means the whole list changed; any other value refreshes just that
            // one item.
            if (homeLoader.position == -1) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(homeLoader.position);
            }

            canScroll = true;

        } else if (homeLoader.dataState == HomeLoader.DataState.LOADING) {
            canScroll = false;
        }
    }

    @Subscribe
    public void onWearStatusUpdate(WearInfo wearStatusEvent) {
        notifyDataSetChanged();
    }

    @Override
    public boolean useHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.ui_footer, parent, false);
        return new FooterViewHolder(v);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        // The cast needs a StaggeredGridLayoutManager on the RecyclerView; full span makes the
        // footer stretch across all columns instead of taking one cell.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);

        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.textViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a SELECT_CARD event with no entity and position -1, so subscribers can
                // tell it came from the footer and not from a card.
                BusProvider.getInstance().post(new HomeSelectedEvent(null, HomeSelectedEvent.TYPE.SELECT_CARD, -1));


            }
        });

    }

    public void unregisterEventbus() {
        BusProvider.getInstance().unregister(this);
        isRegistered = false;
    }


    public void registerEventbus() {
        // Registration is skipped when the flag is already set, so calling this again after the
        // constructor does nothing.
        if (!isRegistered) {
            BusProvider.getInstance().register(this);
            isRegistered = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The viewType here is the element type returned by getBasicItemType, so the card that
        // creates the holder matches the one that later binds it.
        Card card = cardFactory.getCard(viewType);
        return card.onSetViewHolder(parent);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        Card card = cardFactory.getCard(getBasicItemType(position));
        // Recycled holders may still carry the previous item's state, so the card clears it before
        // initialize binds the new element.
        card.onDestroy(holder);
        card.initialize(getItem(position), holder);

    }

    @Override
    public int getBasicItemCount() {
        return WearSingleton.getInstance().getHomeController().getHomescreenElements().size();
    }

    @Override
    public int getBasicItemType(int position) {
        HomescreenEntity2 data = getItem(position);
        return data.getType();
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewMore;


        public FooterViewHolder(View itemView) {
            super(itemView);
            // Fills textViewMore from the inflated footer layout; it must run before
            // onBindFooterView sets the click listener.
            ButterKnife.inject(this, itemView);
        }
    }


}
