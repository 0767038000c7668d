package com.calderio.wear.util;

/**
 * Shared constants. The Parse keys and the news feed address are those of the local backend that
 * stubs/backend/start.sh starts on this machine.
 */
public class WearConstants {

    public enum WEAR_APP_TYPE {
        APP, WATCHFACE, GAME, ACCESSORY
    }

    public enum HOMESCREEN_ELEMENT_TYPE {
        ACCESSORY, NEWS, WEARAPP
    }

    public static final String PARSE_APP_ID = "wearAppsLocal";
    public static final String PARSE_APP_KEY = "wearAppsClientKey";
    public static final String AMAZON_APPLICATION_KEY = "wearAppsAssociatesKey";
    public static final String NEWS_GOOGLE_FEED = "http://127.0.0.1:1337/feed/news.xml";
}
