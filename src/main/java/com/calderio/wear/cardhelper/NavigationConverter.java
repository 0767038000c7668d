/*
 * Turns either a fragment name or a WearApp into the same small number, so callers can choose a
 * fragment from either source.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.WearApp;

public class NavigationConverter {

    // 1 = apps, 2 = faces, 3 = games, 0 = anything else
    public static int getFragmentNumber(String fragment) {

        // compareTo equal to 0 is an exact, case-sensitive match; "Apps" gives 0, and a null name
        // throws NullPointerException.
        if (fragment.compareTo("apps") == 0) {
            return 1;
        } else if (fragment.compareTo("faces") == 0) {
            return 2;
        } else if (fragment.compareTo("games") == 0) {
            return 3;
        } else {
            return 0;
        }

    }

    public static int getFragmentNumber(Context context, WearApp wearApp) {

        // Watch faces return 2 before any category is checked.
        if (!wearApp.isWatchface()) {

            boolean isGame = false;

            // An app counts as a game only if its category exactly equals an entry of
            // games_category. A null category throws inside compareTo.
            String[] mTestArray = context.getResources().getStringArray(R.array.games_category);

            for (int i = 0; i < mTestArray.length; i++) {
                if (mTestArray[i].compareTo(wearApp.getCategory()) == 0) {
                    isGame = true;
                    break;
                }
            }

            if (isGame) {
                return 3;
            } else {
                return 1;
            }

        } else {
            return 2;
        }

    }

}
