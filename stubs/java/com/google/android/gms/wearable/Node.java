/*
 * Stand-in for the Wearable API (needs Play services and a paired watch): a connected device.
 */
package com.google.android.gms.wearable;

public class Node {

    private final String id;
    private final String displayName;

    public Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }
}
