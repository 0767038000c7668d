/*
 * A full-width placeholder variant of the wear info card. It never reads watch data: every value
 * shows a dash and the dismiss layout is hidden. A tap on the card posts the tapped CardView
 * itself on the bus, carrying its home-screen entity as the tag.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;

public class CardWearInfoMore extends Card implements View.OnClickListener {

    public static class WearInfoCardHolder extends RecyclerView.ViewHolder {

        public LinearLayout textViewDismiss;

        public TextView textViewWearModel;

        public TextView textViewInternalStorageSpace;

        public TextView textViewWearUpTime;

        public TextView textViewWearNumberOfApps;

        public TextView textViewWearBatteryCharge;

        public Button buttonDismiss;

        public LinearLayout linearLayoutCardOption;

        public CardView cardView;

        public WearInfoCardHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public CardWearInfoMore(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View view = setContentView(R.layout.ui_wear_info, parent);
        return new WearInfoCardHolder(view);
    }

    @Override
    public void initialize(HomescreenEntity2 entity, RecyclerView.ViewHolder holder) {

        super.initialize(entity, holder);

        // The cast requires a StaggeredGridLayoutManager; setFullSpan makes the card cover every
        // column.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        layoutParams.setFullSpan(true);

        WearInfoCardHolder wearInfoCardHolder = (WearInfoCardHolder) holder;

        // GONE also removes the layout's space, not only its content.
        wearInfoCardHolder.textViewDismiss.setVisibility(View.GONE);

        wearInfoCardHolder.textViewWearModel.setText("-");
        wearInfoCardHolder.textViewInternalStorageSpace.setText("-");
        wearInfoCardHolder.textViewWearUpTime.setText("-");
        wearInfoCardHolder.textViewWearNumberOfApps.setText("-");
        wearInfoCardHolder.textViewWearBatteryCharge.setText("-");


        // Tagging the CardView with the entity lets bus subscribers tell which home-screen element
        // was tapped from the posted view alone.
        wearInfoCardHolder.cardView.setTag(entity);
        wearInfoCardHolder.cardView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Posts the clicked view itself rather than an event object.
        BusProvider.getInstance().post(view);
    }
}
