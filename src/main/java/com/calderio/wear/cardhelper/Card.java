/*
 * Base class for the home-screen cards shown in a RecyclerView. A subclass builds its ViewHolder
 * in onSetViewHolder, usually by inflating a layout through setContentView. initialize then binds
 * an entity to that holder, and onDestroy is the hook for releasing it. Cards read shared state
 * from WearSingleton: the home-screen entities by adapter position, and the app filter for each
 * app type. navigate turns an entity's destination into a filter update plus bus events.
 * disableCard removes a card from CardSettings and announces the change on the bus.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AppFilter;
import com.calderio.wear.data.CardSettings;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.data.WearController2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.CategorySelectedEvent;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.calderio.wear.util.WearConstants;

public abstract class Card {

    /**
     * Built from the same context in the constructor, so it is ready before any subclass calls
     * disableCard.
     */
    private CardSettings cardSettings;
    private Context context;

    public Card(Context context) {
        this.context = context;
        cardSettings = new CardSettings(this.context);
    }

    public abstract RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent);

    public void initialize(HomescreenEntity2 entity, RecyclerView.ViewHolder viewHolder) {
    }

    public void onDestroy(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * The result may be null, which navigate checks before use.
     */
    protected AppFilter getAppFilter(WearConstants.WEAR_APP_TYPE wearAppType) {
        return WearSingleton.getInstance().getWearController2().getWearAppFilters().get(wearAppType);
    }

    protected void navigate(HomescreenEntity2 homescreenEntity) {
        // The destination category is stored as text, so a non-numeric value throws
        // NumberFormatException here. A position of 0 or less means no category, and
        // categoryString stays empty.
        int categoryPos = Integer.parseInt(homescreenEntity.getDestinationCategorie());
        int fragmentPos = NavigationConverter.getFragmentNumber(homescreenEntity.getDestinationFragment());
        String categoryString = "";
        if (categoryPos > 0) {
            // Category positions are 1-based: position 2 reads index 1. Fragment 3 takes its names
            // from the games_category resource array, and every other fragment uses
            // WEAR_APP_CATEGORIES. A position past the end of the chosen array throws
            // ArrayIndexOutOfBoundsException.
            if (fragmentPos == 3) {
                categoryString = getContext().getResources().getStringArray(R.array.games_category)[categoryPos - 1];
            } else {
                categoryString = WearController2.WEAR_APP_CATEGORIES[categoryPos - 1];
            }
        }
        // Fragments 1, 2 and 3 map to APP, WATCHFACE and GAME. Each branch stores the category
        // position on that type's filter, if one exists, and then posts a CategorySelectedEvent.
        // Any other fragment number posts no category event.
        if (fragmentPos == 1) {
            AppFilter f = getAppFilter(WearConstants.WEAR_APP_TYPE.APP);
            if (f != null) {
                f.setCategoryPos(categoryPos);
            }
            BusProvider.getInstance().post(new CategorySelectedEvent(categoryString, WearConstants.WEAR_APP_TYPE.APP));
        } else if (fragmentPos == 2) {
            AppFilter f = getAppFilter(WearConstants.WEAR_APP_TYPE.WATCHFACE);
            if (f != null) {
                f.setCategoryPos(categoryPos);
            }
            BusProvider.getInstance().post(new CategorySelectedEvent(categoryString, WearConstants.WEAR_APP_TYPE.WATCHFACE));
        } else if (fragmentPos == 3) {
            AppFilter f = getAppFilter(WearConstants.WEAR_APP_TYPE.GAME);
            if (f != null) {
                f.setCategoryPos(categoryPos);
            }
            BusProvider.getInstance().post(new CategorySelectedEvent(categoryString, WearConstants.WEAR_APP_TYPE.GAME));
        }
        // Posted on every call, whatever the fragment, and always after any category event.
        BusProvider.getInstance().post(new HomeSelectedEvent(homescreenEntity, HomeSelectedEvent.TYPE.NAVIGATION, -1));
    }

    protected final View setContentView(int layoutRes, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false means the parent only supplies layout params, and the RecyclerView
        // attaches the view itself.
        return inflater.inflate(layoutRes, parent, false);
    }

    protected HomescreenEntity2 getHomescreenEntity(int position) {
        // The position indexes the shared home-screen list, so it must match the adapter's
        // position in that same list.
        return WearSingleton.getInstance().getHomeController().getHomescreenElements().get(position);
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Drops the card from the stored settings first, then posts the holder itself as the bus event
     * so a subscriber can react to the removal.
     */
    protected void disableCard(String card, RecyclerView.ViewHolder holder) {
        cardSettings.removeCardByIdentifier(card);
        BusProvider.getInstance().post(holder);
    }
}
