/*
 * A full-width home-screen card that shows five values taken from the watch info held by
 * WearSingleton's wear controller. onSetViewHolder inflates ui_wear_info into a
 * WearInfoCardHolder, and initialize fills its texts and hooks up the menu button. A tap on that
 * button turns off edit mode on every home-screen element and opens a popup menu. onMenuItemClick
 * then either disables the card or posts a replace event on the bus. The holder moves between
 * these steps on view tags: first the menu button, then the action views of both menu items.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.calderio.wear.wearinfo.WearInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class CardWearInfo extends Card implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public static class WearInfoCardHolder extends RecyclerView.ViewHolder {

        public ImageView imageButtonMenu;

        public LinearLayout textViewDismiss;

        public TextView textViewWearModel;

        public TextView textViewInternalStorageSpace;

        public TextView textViewWearUpTime;

        public TextView textViewWearNumberOfApps;

        public TextView textViewWearBatteryCharge;

        public LinearLayout linearLayoutCardOption;

        public CardView cardView;

        public WearInfoCardHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Returning true reports the long click as consumed, so the view does not also fire a click
     * when the press ends.
     */
    View.OnLongClickListener listener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    public CardWearInfo(Context context) {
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

        // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other
        // manager's params throw ClassCastException here. setFullSpan then stretches the card
        // across every column.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        layoutParams.setFullSpan(true);

        WearInfo wearInfo = getWearInfo();

        WearInfoCardHolder wearInfoCardHolder = (WearInfoCardHolder) holder;

        // One listener, this card, serves every holder. The tag lets onClick recover the right
        // holder from the clicked view alone.
        wearInfoCardHolder.imageButtonMenu.setTag(wearInfoCardHolder);
        wearInfoCardHolder.imageButtonMenu.setOnClickListener(this);

        // When no watch info is available, nothing is written, so the texts keep what they already
        // showed, such as values from an earlier binding of a recycled holder.
        if (wearInfo != null) {

            if (wearInfo.connected) {
                // The list must hold at least five entries in this fixed order; fewer entries
                // throw IndexOutOfBoundsException at the first missing index.
                ArrayList<String> wearInfoList = wearInfo.convertToArrayList();

                wearInfoCardHolder.textViewWearModel.setText(wearInfoList.get(0));
                wearInfoCardHolder.textViewInternalStorageSpace.setText(wearInfoList.get(1));
                wearInfoCardHolder.textViewWearUpTime.setText(wearInfoList.get(2));
                wearInfoCardHolder.textViewWearNumberOfApps.setText(wearInfoList.get(3));
                wearInfoCardHolder.textViewWearBatteryCharge.setText(wearInfoList.get(4));

            } else {
                wearInfoCardHolder.textViewWearModel.setText("-");
                wearInfoCardHolder.textViewInternalStorageSpace.setText("-");
                wearInfoCardHolder.textViewWearUpTime.setText("-");
                wearInfoCardHolder.textViewWearNumberOfApps.setText("-");
                wearInfoCardHolder.textViewWearBatteryCharge.setText("-");

            }

        }
    }

    private WearInfo getWearInfo() {
        return WearSingleton.getInstance().getWearController().getWearInfo();
    }

    @Override
    public void onClick(View view) {

        // Depends on the tag set in initialize. A view without it gives null and fails at the
        // comparison below.
        WearInfoCardHolder wearInfoCardHolder = (WearInfoCardHolder) view.getTag();

        Iterator<HomescreenEntity2> itr = WearSingleton.getInstance().getHomeController()
                .getHomescreenElements().iterator();

        // leave edit mode on every homescreen element
        while (itr.hasNext()) {
            itr.next().isInEditMode = false;
        }

        // Edit mode has already been cleared above for any click, before this check on which view
        // was tapped.
        if (view == wearInfoCardHolder.imageButtonMenu) {

            wearInfoCardHolder.textViewDismiss.setTag(wearInfoCardHolder);

            PopupMenu popup = new PopupMenu(getContext(), wearInfoCardHolder.textViewDismiss);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.card_menu);

            popup.show();

            // the holder is carried on the menu items' action views for onMenuItemClick
            MenuItem menuItem = popup.getMenu().findItem(R.id.item_remove);
            menuItem.setActionView(new View(getContext()));
            menuItem.getActionView().setTag(wearInfoCardHolder);
            menuItem = popup.getMenu().findItem(R.id.item_replace);
            menuItem.setActionView(new View(getContext()));
            menuItem.getActionView().setTag(wearInfoCardHolder);

        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        boolean canChange = true;

        // Reads back the holder that onClick stored on the item's action view.
        WearInfoCardHolder wearInfoCardHolder = (WearInfoCardHolder) menuItem.getActionView().getTag();
        // The holder's current position in the list, used to fetch the matching home-screen
        // entity.
        int position = wearInfoCardHolder.getPosition();

        // Returns true only for remove or replace, which tells the popup the click was handled;
        // any other item returns false.
        switch (menuItem.getItemId()) {
            case R.id.item_remove:
                disableCard(getHomescreenEntity(
                        position).getIdentity(), wearInfoCardHolder);
                break;
            case R.id.item_replace:
                // Subscribers receive the card type as a string from CardTypeConverter, together
                // with the position, so they can choose a card to put in that slot.
                BusProvider.getInstance().post(
                        new HomeSelectedEvent(HomeSelectedEvent.TYPE.SELECT_CARD,
                                CardTypeConverter.getStringType(getHomescreenEntity(position)
                                        .getType()), position));
                break;
            default:
                canChange = false;
        }

        return canChange;

    }
}
