/*
 * Stand-in for the Wearable API: a data item to put, with its assets.
 */
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class PutDataRequest {

    private final String path;
    private final Map<String, Asset> assets = new HashMap<String, Asset>();

    private PutDataRequest(String path) {
        this.path = path;
    }

    public static PutDataRequest create(String path) {
        return new PutDataRequest(path);
    }

    public PutDataRequest putAsset(String key, Asset asset) {
        assets.put(key, asset);
        return this;
    }
}
