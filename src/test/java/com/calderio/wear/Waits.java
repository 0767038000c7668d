/*
 * Drives Robolectric's main looper in 20 ms steps with a real 20 ms sleep between steps, so
 * callbacks posted from other threads get a chance to run. until returns as soon as its condition
 * holds and throws AssertionError after 15 real seconds; settle always runs for the whole given
 * time.
 */
package com.calderio.wear;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Lets the main looper run until the backend's answers have come (bounded). */
final class Waits {

    private Waits() {
    }

    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
