/*
 * Stand-in for Google Play services analytics: a tracker that logs each hit.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "hit " + hit + (screenName != null ? " screen " + screenName : ""));
    }
}
