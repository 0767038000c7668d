/*
 * Callback receiving the content of an incoming message.
 */
package com.calderio.wear.wearcommunication;

public interface OnMessageReceivedListener {
    void onMessageReceived(String content);
}
