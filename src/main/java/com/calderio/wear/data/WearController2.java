/*
 * Loads pages of app listings from the Parse "AndroidWearApp" class into one list per app type and
 * announces each result on the event bus as an AppsLoader event. Each query is shaped by the
 * AppFilter stored for that type: native type, price filter, sort order and category. A filter
 * must be placed in the map returned by getWearAppFilters before getNextBatch runs for that type,
 * or the filter lookups fail. The Context constructor loads label arrays from resources. Only the
 * no-arg constructor creates the view pool.
 */
package com.calderio.wear.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.calderio.wear.apps.R;
import com.calderio.wear.listener.AppsLoader;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.util.WearConstants.WEAR_APP_TYPE;
import com.google.gson.annotations.Expose;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WearController2 {

    /**
     * APP queries keep only these categories, and GAME queries keep only categories outside this
     * list.
     */
    public static String[] WEAR_APP_CATEGORIES = {"Books & Reference", "Business", "Comics", "Communication", "Education", "Entertainment", "Finance", "Health & Fitness", "Libraries & Demo", "Lifestyle", "Live Wallpaper", "Media & Video", "Medical", "Music & Audio", "News & Magazines", "Personalization", "Photography", "Productivity", "Shopping", "Social", "Sports", "Tools", "Transportation", "Travel & Local", "Weather", "Widgets"};
    private String[] wearapp = {"0", "2"};
    private String[] phoneapp = {"0", "1"};

    @Expose
    private HashMap<WEAR_APP_TYPE, ArrayList<WearApp>> mWearAppsData = new HashMap<WEAR_APP_TYPE, ArrayList<WearApp>>();
    private HashMap<WEAR_APP_TYPE, AppFilter> mWearAppFilters = new HashMap<WEAR_APP_TYPE, AppFilter>();

    private RecyclerView.RecycledViewPool mRecycledViewPool;
    private Context context;

    private String[] filter_strings;
    private String[] sort_strings;
    private String[] filter_strings_short;
    private String[] sort_strings_short;


    public WearController2() {
        super();
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * The label arrays are read from resources here, but no view pool is created, so
     * getRecycledViewPool returns null for objects built this way.
     */
    public WearController2(Context context) {
        super();
        this.context = context;
        filter_strings = context.getResources().getStringArray(R.array.app_filter);
        sort_strings = context.getResources().getStringArray(R.array.app_sort);
        filter_strings_short = context.getResources().getStringArray(R.array.app_filter_short);
        sort_strings_short = context.getResources().getStringArray(R.array.app_sort_short);

    }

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


    public HashMap<WEAR_APP_TYPE, AppFilter> getWearAppFilters() {
        return mWearAppFilters;
    }

    public HashMap<WEAR_APP_TYPE, ArrayList<WearApp>> getWearAppsData() {
        return mWearAppsData;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return mRecycledViewPool;
    }

    /**
     * offset rows are skipped and up to count are fetched. For example, offset 20 and count 20 ask
     * for rows 21 to 40 in sort order and append them. The list for the type is created up front
     * so the callback never finds it missing.
     */
    public void getNextBatch(final int offset, int count, final WEAR_APP_TYPE type) {

        if (mWearAppsData.get(type) == null)
            mWearAppsData.put(type, new ArrayList<WearApp>());

        String[] queryKeys = new String[]{"appWasUpdatedOn", "packageName", "category", "shortDescription", "isFake", "isNew", "linkToApp", "linkToIcon", "price", "rating", "title", "isWatchface", "isPromoted", "groupFilter", "appWasPromotedOn", "isNativeApp"};

        ParseQuery parseQuery = new ParseQuery<ParseObject>("AndroidWearApp");
        // Only these keys come back, so fields WearApp reads outside this list, such as
        // title_short or developerName, stay unset.
        parseQuery.selectKeys(Arrays.asList(queryKeys));
        parseQuery.setLimit(count);
        parseQuery.setSkip(offset);

        parseQuery.whereEqualTo("isFake", false);

        // PHONEAPPS maps to isNativeApp 1; every other native type maps to 2.
        if (mWearAppFilters.get(type).getNativeType() == AppFilter.NATIVE_TYPE.PHONEAPPS)
            parseQuery.whereEqualTo("isNativeApp", 1);
        else
            parseQuery.whereEqualTo("isNativeApp", 2);

        // APP requires a listed category and no watchface. WATCHFACE has no category limit, and
        // GAME only excludes the listed categories.
        switch (type) {
            case APP:
                parseQuery.whereContainedIn("category", Arrays.asList(WearController2.WEAR_APP_CATEGORIES));
                parseQuery.whereEqualTo("isWatchface", false);
                break;
            case WATCHFACE:
                parseQuery.whereEqualTo("isWatchface", true);
                break;
            case GAME:
                parseQuery.whereNotContainedIn("category", Arrays.asList(WearController2.WEAR_APP_CATEGORIES));
                break;
        }

        // Filter values other than PAID and FREE add no price constraint.
        switch (mWearAppFilters.get(type).getFilter()) {

            case PAID:
                parseQuery.whereGreaterThan("price", 0);
                break;
            case FREE:
                parseQuery.whereEqualTo("price", 0);
                break;
        }
        // Sort values not listed here add no order clause to the query.
        switch (mWearAppFilters.get(type).getSort()) {

            case RATING_ASC:
                parseQuery.orderByAscending("rating");
                break;
            case RATING_DESC:
                parseQuery.orderByDescending("rating");
                break;
            case DATE_DESC:
                parseQuery.orderByDescending("createdAt");
                break;
            case PRICE_ASC:
                parseQuery.orderByAscending("price");
                break;
            case PRICE_DESC:
                parseQuery.orderByDescending("price");
                break;
        }

        // A null or empty category adds no constraint.
        if (mWearAppFilters.get(type).getCategory() != null && mWearAppFilters.get(type).getCategory().length() > 0)
            parseQuery.whereEqualTo("category", mWearAppFilters.get(type).getCategory());

        parseQuery.findInBackground(new FindCallback<ParseObject>() {

            public void done(List<ParseObject> parseObjects, ParseException e) {

                if (e == null) {
                    // Clearing waits for a successful first-page reply, so a failed refresh keeps
                    // the data already shown.
                    if (offset == 0) mWearAppsData.get(type).clear();
                    Log.i("WearHQ", "Received parse objects:size:" + parseObjects.size() + " offset:" + offset);

                    for (int i = 0; i < parseObjects.size(); i++) {
                        WearApp app = new WearApp(parseObjects.get(i));
                        mWearAppsData.get(type).add(app);
                    }

                    // The flag is true only for the first page, letting listeners tell a fresh
                    // load from an appended page.
                    if (offset == 0)
                        BusProvider.getInstance().post(new AppsLoader(AppsLoader.DataState.LOADED, true, type));
                    else
                        BusProvider.getInstance().post(new AppsLoader(AppsLoader.DataState.LOADED, false, type));

                } else {
                    e.printStackTrace();
                    // On failure the list is left untouched and an ERROR event is posted for the
                    // type.
                    BusProvider.getInstance().post(new AppsLoader(AppsLoader.DataState.ERROR, false, type));

                }
            }
        });

    }

}
