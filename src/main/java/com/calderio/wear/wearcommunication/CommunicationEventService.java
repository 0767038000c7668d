/*
 * Wearable listener that turns Wearable events into local broadcasts inside the app. The path of
 * each received message is broadcast under "received-message" with RECEIVED_MESSAGE_KEY. Peer
 * connect and disconnect events are broadcast under "custom-event-name" as MESSAGE_EVENT_CONNECTED
 * or MESSAGE_EVENT_DISCONNECTED. CommunicationManager listens for both actions.
 */
package com.calderio.wear.wearcommunication;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

public class CommunicationEventService extends WearableListenerService
{
    public static final String MESSAGE_CONTENT_KEY = "messageContent";
    public static final String RECEIVED_MESSAGE_KEY = "receivedMessage";

    /**
     * Both values differ from -1, which CommunicationManager uses as the default when the extra is
     * missing.
     */
    public static final int MESSAGE_EVENT_DISCONNECTED = 0;
    public static final int MESSAGE_EVENT_CONNECTED = 1;

    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        super.onMessageReceived(messageEvent);

        // Only the path is forwarded and the payload bytes are dropped, so senders put the whole
        // message in the path.
        sendReceivedMessage(messageEvent.getPath());
    }

    @Override
    public void onPeerConnected(Node peer)
    {
        super.onPeerConnected(peer);

        if(CommunicationManager.developerMode)
        {
            Log.i("ComEventService", "onPeerConnected");
        }

        sendData(MESSAGE_CONTENT_KEY, MESSAGE_EVENT_CONNECTED);
    }

    @Override
    public void onPeerDisconnected(Node peer)
    {
        super.onPeerDisconnected(peer);

        if(CommunicationManager.developerMode)
        {
            Log.i("ComEventService", "onPeerDisconnected");
        }

        sendData(MESSAGE_CONTENT_KEY, MESSAGE_EVENT_DISCONNECTED);
    }

    private final void sendReceivedMessage(String pMessage) {

        // This action must match the IntentFilter in CommunicationManager.tryToRegisterReceiver.
        // LocalBroadcastManager delivers only within this process.
        Intent messageIntent = new Intent("received-message");
        messageIntent.putExtra(RECEIVED_MESSAGE_KEY, pMessage);

        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
    }

    private final void sendData(String dataKey, int pMessage) {

        // This action must match the filter that CommunicationManager.connect registers for
        // connectionEventReceiver.
        Intent messageIntent = new Intent("custom-event-name");
        messageIntent.putExtra(dataKey, pMessage);

        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
    }
}
