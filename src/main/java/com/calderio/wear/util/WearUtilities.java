/*
 * Static helpers for screen measures, default shared preferences, and launching apps or their
 * store pages. The launch helpers all go through openStarting, which adds the new-task flag when
 * the context is not an Activity.
 */
package com.calderio.wear.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;

public class WearUtilities {

    private static final String STORE_DETAILS = "https://play.google.com/store/apps/details?id=";
    private static final String DONATE_PACKAGE = "com.calderio.please.donate.now";

    public static float convertDpToPixel(float dp, Context context) {
        // 160 dpi is the baseline density, so 16 dp at 480 dpi gives 48 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static int calculateActionBarSize(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves the AppCompat action bar height from the theme; returns 0 when the theme does
        // not define it.
        if (activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static String getSharedPrefsString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Reads ints; a key written as a String cannot be read back here, since SharedPreferences
     * throws ClassCastException for a mismatched type.
     */
    public static int getSharedPrefsString(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void writeToSharedPrefs(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void writeToSharedPrefs(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the app when it is installed, else opens its store page.
     */
    public static void installOrRun(Context context, String packageName) {
        // An installed app can still have no launch intent, e.g. one with no launcher activity;
        // that case also falls back to the store page.
        Intent intent = isInstalled(context, packageName)
                ? context.getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + packageName));
        }
        openStarting(context, intent);
    }

    public static void rateMe(Context context) {
        openStarting(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + context.getPackageName())));
    }

    public static void donateUsABit(Activity activity) {
        openStarting(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + DONATE_PACKAGE)));
    }

    private static void openStarting(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without this flag throws, so
            // services and application contexts need it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
