/*
 * Full-width card holding a rating bar, where any rating change disables the card. initialize tags
 * the rating bar with its holder and listens to it, and onRatingChanged reads the holder back to
 * find the entity at its current adapter position and passes its identity to disableCard.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;

public class CardShowUsSomeLove extends Card implements  RatingBar.OnRatingBarChangeListener{

    public CardShowUsSomeLove(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View view = setContentView(R.layout.ui_show_us_some_love, parent);
        return new ShowUsSomeLoveHolder(view);
    }

    @Override
    public void initialize(HomescreenEntity2 entity, RecyclerView.ViewHolder holder) {
        super.initialize(entity, holder);
        // The cast requires a StaggeredGridLayoutManager; setFullSpan(true) makes this card cover
        // all columns.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);

        ((ShowUsSomeLoveHolder)holder).ratingBar.setTag(holder);
        ((ShowUsSomeLoveHolder)holder).ratingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ShowUsSomeLoveHolder holder = (ShowUsSomeLoveHolder)ratingBar.getTag();

        // The position is read when the rating changes, so it reflects the holder's current place
        // in the list.
        final int position = holder.getPosition();
        disableCard(getHomescreenEntity(position).getIdentity(),holder);
    }

    public static class ShowUsSomeLoveHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ratingBar)
        public RatingBar ratingBar;

        public ShowUsSomeLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
