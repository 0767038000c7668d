/*
 * Stand-in for the Amazon Associates affiliate link service: getLinkService() works once
 * initialize has been called.
 */
package com.amazon.device.associates;

import android.content.Context;

public class AssociatesAPI {

    private static LinkService linkService;

    public static class Config {
        final String applicationKey;
        final Context context;

        public Config(String applicationKey, Context context) {
            this.applicationKey = applicationKey;
            this.context = context;
        }
    }

    public static void initialize(Config config) {
        linkService = new LinkService(config.context.getApplicationContext());
    }

    public static LinkService getLinkService() throws NotInitializedException {
        if (linkService == null) {
            throw new NotInitializedException();
        }
        return linkService;
    }
}
