/*
 * Callback receiving an incoming message's type and content.
 */
package com.calderio.wear.wearcommunication;

public interface OnMessageTypeListener {
    void onMessageType(String type, String content);
}
