package com.calderio.wear;

import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.wearable.StandInWatch;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Each test starts as a new process would: Robolectric keeps static state between tests, so the
 * local broadcast manager (and the receivers that earlier tests registered) and the stand-in watch
 * are started afresh.
 */
public abstract class FreshApp {

    @Before
    public void freshProcess() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        StandInWatch.reset();
    }
}
