/*
 * A full-width card with yes and no buttons. onSetViewHolder inflates ui_do_you_like into a
 * GoogleCardHolder. initialize makes the card span every grid column and shows the options row
 * only in edit mode. It also registers this card as the click listener on both buttons, with the
 * holder as each button's tag. onClick reads the tag back to find the adapter position and its
 * entity, and either button disables the card.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;

public class CardDoYouLike extends Card implements View.OnClickListener {

    public CardDoYouLike(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View view = setContentView(R.layout.ui_do_you_like, parent);
        return new GoogleCardHolder(view);
    }

    @Override
    public void initialize(HomescreenEntity2 entity, RecyclerView.ViewHolder holder) {
        super.initialize(entity, holder);

        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; any other layout
        // manager makes it throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                .getLayoutParams();
        layoutParams.setFullSpan(true);

        GoogleCardHolder cardHolder = (GoogleCardHolder) holder;
        if (entity.isInEditMode) {
            cardHolder.linearLayoutCardOption.setVisibility(View.VISIBLE);
        } else {
            cardHolder.linearLayoutCardOption.setVisibility(View.GONE);
        }
        // The factories hand out one Card instance for many rows, so the tag lets this single
        // listener find which holder was clicked.
        cardHolder.buttonYes.setTag(cardHolder);
        cardHolder.buttonYes.setOnClickListener(this);
        cardHolder.buttonNo.setTag(cardHolder);
        cardHolder.buttonNo.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        GoogleCardHolder cardHolder = (GoogleCardHolder) v.getTag();
        // The position is read at click time, not at bind time, so it follows the row if items
        // have moved since initialize.
        int adapterPosition = cardHolder.getPosition();
        // Both buttons lead to the same disableCard call, and a click on any other view does
        // nothing.
        if (v == cardHolder.buttonYes) {
            disableCard(getHomescreenEntity(adapterPosition).getIdentity(), cardHolder);
            return;
        }
        if (v == cardHolder.buttonNo) {
            disableCard(getHomescreenEntity(adapterPosition).getIdentity(), cardHolder);
            return;
        }
    }

    View.OnLongClickListener listener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            return true;
        }
    };

    public static class GoogleCardHolder extends RecyclerView.ViewHolder {

        public Button buttonYes;
        public Button buttonNo;
        public LinearLayout linearLayoutCardOption;

        /**
         * Injecting in the constructor fills the fields before initialize reads them.
         */
        public GoogleCardHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
