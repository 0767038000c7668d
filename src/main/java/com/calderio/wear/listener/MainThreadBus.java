/*
 * Otto bus whose subscribers always run on the main thread. A post from the main thread is
 * delivered at once; any other post is queued to the main looper and delivered after post returns.
 */
package com.calderio.wear.listener;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus: posts from another thread are handed to the main thread.
 */
public class MainThreadBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadBus() {
        // ANY turns off Otto's own thread check, because post moves delivery to the main thread
        // itself.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
