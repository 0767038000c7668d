/*
 * Stand-in for the Wearable API: a message that arrived from a node.
 */
package com.google.android.gms.wearable;

public class MessageEvent {

    private final String sourceNodeId;
    private final String path;
    private final byte[] data;

    public MessageEvent(String sourceNodeId, String path, byte[] data) {
        this.sourceNodeId = sourceNodeId;
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }
}
