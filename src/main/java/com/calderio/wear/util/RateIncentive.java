package com.calderio.wear.util;

import android.content.Context;

/**
 * Counts list loads and says when the rate prompt is due: every RATE_EVERY-th call.
 */
public class RateIncentive {

    private static final String COUNT_KEY = "rateIncentiveCount";
    private static final int RATE_EVERY = 20;

    public static boolean shouldRateBeShown(Context context) {
        int count = WearUtilities.getSharedPrefsString(context, COUNT_KEY, 0) + 1;
        WearUtilities.writeToSharedPrefs(context, COUNT_KEY, count);
        return count % RATE_EVERY == 0;
    }
}
