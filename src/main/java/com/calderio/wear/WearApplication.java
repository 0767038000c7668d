/*
 * Sets up the app's libraries once per process, before any activity runs. It starts Parse with
 * verbose logging and the stored app id and key, saves this device's installation in the
 * background, then starts Joda-Time and Crashlytics. WearSingleton comes last, so getInstance is
 * non-null for every activity.
 */
package com.calderio.wear;

import android.app.Application;
import android.content.Context;

import com.calderio.wear.util.WearConstants;
import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseInstallation;

import net.danlew.android.joda.JodaTimeAndroid;

public class WearApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        final Context context = getApplicationContext();
        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
        Parse.initialize(context, WearConstants.PARSE_APP_ID, WearConstants.PARSE_APP_KEY);
        ParseInstallation.getCurrentInstallation().saveInBackground();

        JodaTimeAndroid.init(this);

        Crashlytics.start(this);

        WearSingleton.initialize(context);
    }
}
