/*
 * Loads active accessories from the Parse "Accessories" class in the background and keeps them in
 * an in-memory list. An AccessoryFilter decides the sort order and the type constraint. When the
 * query finishes, the callback replaces the list and the count, then posts an AccessoriesLoader
 * event on the bus. Callers should read getAllAccessories and getNumberOfAccessories after a
 * LOADED event, since both change only inside the callback. The constructor reads four string
 * arrays from the app resources for filter and sort labels.
 */
package com.calderio.wear.data;

import android.content.Context;

import com.calderio.wear.apps.R;
import com.calderio.wear.listener.AccessoriesLoader;
import com.calderio.wear.listener.BusProvider;
import com.google.gson.annotations.Expose;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class AccessoriesController {

    private String[] filter_strings;
    private String[] sort_strings;

    private String[] filter_strings_short;
    private String[] sort_strings_short;

    /**
     * Position 0 means no category. syncParseAccessories adds a type constraint only when the
     * category is above 0. Positions 1 to 5 follow the same order as the type names in
     * AccessoriesEntity.
     */
    public static String[] ACCESSORY_CATEGORIES = new String[]{
            "All categories",
            "Screen Protectors",
            "Straps & Bands",
            "Charging cables",
            "Smartwatch",
            "Luxury"
    };

    public String[] getFilter_strings() {
        return filter_strings;
    }

    public String[] getSort_strings() {
        return sort_strings;
    }

    public String[] getFilter_strings_short() {
        return filter_strings_short;
    }

    public String[] getSort_strings_short() {
        return sort_strings_short;
    }


    /**
     * Reads the full and short label arrays once, so the getters return these same arrays for the
     * life of the object.
     */
    public AccessoriesController(Context context) {
        filter_strings = context.getResources().getStringArray(R.array.accessory_filter);
        sort_strings = context.getResources().getStringArray(R.array.accessory_sort);
        filter_strings_short = context.getResources().getStringArray(R.array.accessory_filter_short);
        sort_strings_short = context.getResources().getStringArray(R.array.accessory_sort_short);

    }

    public static String NUMBER_OF_ACCESSORIES = "NUMBER_OF_ACCESSORIES";

    /**
     * Holds the size of the last successful result. It stays 0 until the first success and keeps
     * its old value after an error.
     */
    @Expose
    public int numberOfAccessories;

    /**
     * Cleared and refilled only in the query callback, not when syncParseAccessories is called. A
     * failed query leaves the previous contents in place.
     */
    public List<AccessoriesEntity> mAllAccessories = new ArrayList<AccessoriesEntity>();

    public List<AccessoriesEntity> getAllAccessories() {
        return mAllAccessories;
    }

    // *****************************************************************************************************************************
    // +++++++++++++++++++++++++++++++++++++++++++ START: API Connection ++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public void syncParseAccessories(AccessoryFilter mFilter) {

        final String[] fields = {"asin", "price", "type", "title", "image", "active", "updatedAt"};

        ParseQuery<ParseObject> referenceQuery = ParseQuery.getQuery("Accessories");

        // Caps the result at 1000 rows, so any further matching rows are not returned or counted.
        final int limit = 1000;

        referenceQuery.setLimit(limit);

        referenceQuery.whereEqualTo("active", true);

        switch (mFilter.getFilter()) {
            case NONE:
                break;
            case RECOMMENDED:
                break;
        }

        // DATE_DESC puts the newest createdAt first. The price sorts use the numeric price field.
        switch (mFilter.getSort()) {
            case DATE_DESC:
                referenceQuery.orderByDescending("createdAt");
                break;
            case PRICE_ASC:
                referenceQuery.orderByAscending("price");
                break;
            case PRICE_DESC:
                referenceQuery.orderByDescending("price");
                break;
        }

        // For example, category 2 returns only rows whose type is 2. A category of 0 or below
        // leaves every active row in the result.
        if (mFilter.getCategory() > 0) {
            referenceQuery.whereEqualTo("type", mFilter.getCategory());
        }

        referenceQuery.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(final List<ParseObject> objects, ParseException e) {

                if (e == null) {

                    numberOfAccessories = objects.size();

                    // Clearing before adding keeps rows from an earlier sync out of the new list.
                    mAllAccessories.clear();

                    for (ParseObject object : objects) {
                        mAllAccessories.add(new AccessoriesEntity(object));
                    }

                    // Posted only after the list is filled, so subscribers that react to LOADED
                    // see the new data.
                    BusProvider.getInstance().post(new AccessoriesLoader(AccessoriesLoader.DataState.LOADED, false));

                } else {
                    // On failure only the ERROR event is posted, and the list and count keep their
                    // earlier values.
                    BusProvider.getInstance().post(new AccessoriesLoader(AccessoriesLoader.DataState.ERROR, false));
                    e.printStackTrace();
                }
            }
        });
    }

    // +++++++++++++++++++++++++++++++++++++++++++ END: API Connection ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // *****************************************************************************************************************************

    public int getNumberOfAccessories() {
        return numberOfAccessories;
    }
}
