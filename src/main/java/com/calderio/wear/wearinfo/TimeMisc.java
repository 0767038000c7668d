/*
 * Formats durations; fractions of a second are dropped.
 */
package com.calderio.wear.wearinfo;

import java.util.Locale;

public class TimeMisc {

    /**
     * Milliseconds as "h:mm:ss"; 3723000 gives "1:02:03".
     */
    public static String toHourMinuteSecond(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap: 90000000 ms gives 25:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
