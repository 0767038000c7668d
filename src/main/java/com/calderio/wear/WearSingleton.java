/*
 * Holds the services the screens share: an analytics tracker, a Volley request queue, the cache
 * controller that owns the news and home controllers, and the wear and accessories controllers.
 * initialize builds the one instance from a context, and getInstance returns it, null until
 * initialize has run. Each initialize call replaces the instance. The constructor also points
 * Glide at the same request queue, so image loads and other requests go through one queue.
 */
package com.calderio.wear;

import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AccessoriesController;
import com.calderio.wear.data.CacheController;
import com.calderio.wear.data.HomeController;
import com.calderio.wear.data.NewsController;
import com.calderio.wear.data.WearController;
import com.calderio.wear.data.WearController2;
import com.calderio.wear.util.WearUtilities;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;

public class WearSingleton {
    /**
     * Set only by initialize.
     */
    private static WearSingleton mInstance = null;
    private RequestQueue mRequestQueue;
    private Handler mHandler;
    private Tracker mTracker;
    private CacheController mCachedData;
    private Context mContext;
    private WearController2 mWearController2;
    private WearController mWearController;
    public AccessoriesController accessoriesController;

    private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private float retry = 1 * 1000;
    private boolean firstrun = false;

    /**
     * Replaced in the constructor; 200 is only the value before that.
     */
    private int list_image_dimension = 200;

    public WearSingleton(final Context context) {
        mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        mCachedData = new CacheController(context);
        mRequestQueue = Volley.newRequestQueue(context);
        mHandler = new Handler();
        mContext = context;
        // The dp conversion of 80 is truncated to an int and then halved with integer division,
        // e.g. a result of 211.5 becomes 211 and then 105.
        list_image_dimension = (int) WearUtilities.convertDpToPixel(80, context) / 2;
        mWearController2 = new WearController2(context);
        mWearController = new WearController(context);
        accessoriesController = new AccessoriesController(context);

        // Registers a loader so Glide fetches GlideUrl models as InputStreams through
        // mRequestQueue.
        Glide.get(context).register(GlideUrl.class, InputStream.class,
                new VolleyUrlLoader.Factory(mRequestQueue));
    }

    public int getListImageDimension() {
        return list_image_dimension;
    }

    public static WearSingleton getInstance() {
        return mInstance;
    }

    public static void initialize(final Context context) {
        mInstance = new WearSingleton(context);
    }

    public AccessoriesController getAccessoriesController() {
        return accessoriesController;
    }

    /**
     * The news and home controllers are owned by the cache controller; these getters hand out its
     * fields.
     */
    public NewsController getNewsController() {
        return mCachedData.newsController;
    }

    public WearController2 getWearController2() {
        return mWearController2;
    }

    public HomeController getHomeController() {
        return mCachedData.homeController;
    }

    public WearController getWearController() {
        return mWearController;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Sends one event hit with category, action and label; the overload below omits the label.
     */
    public void trackAnalyticsEvent(final String category, final String action, final String label) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
                .build());

    }

    public void trackAnalyticsEvent(final String category, final String action) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public void trackScreenView(final String screenName) {
        // The screen name is set on the tracker, so it also applies to later hits from it; then an
        // app-view hit is sent.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.AppViewBuilder().build());
    }

    Runnable mPusherReconnectRunnable = new Runnable() {
        public void run() {

        }
    };
}
