/*
 * Tracks the state of the connected watch. It opens a link through CommunicationManager and, once
 * connected, sends a WEAR_STATUS request. When a reply of the same type arrives, it replaces
 * wearInfo with the decoded reply. Each connect, disconnect or reply posts the current WearInfo on
 * the event bus. connect() must run first: until onConnected stores the client, syncWearInfo sends
 * nothing.
 */
package com.calderio.wear.data;

import android.content.Context;

import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.wearcommunication.CommunicationManager;
import com.calderio.wear.wearcommunication.OnConnectionStatus;
import com.calderio.wear.wearcommunication.OnMessageTypeListener;
import com.calderio.wear.wearcommunication.Sender;
import com.calderio.wear.wearinfo.WearInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class WearController implements OnConnectionStatus, OnMessageTypeListener {
    /**
     * Used both as the type of the outgoing request and to recognise the watch's reply.
     */
    public static final String WEAR_STATUS = "GetWearStatus";

    WearInfo wearInfo;
    GoogleApiClient googleApiClient;
    CommunicationManager communicationManager;
    Context context;

    public WearController(Context context) {
        super();

        communicationManager = new CommunicationManager();
        wearInfo = new WearInfo();
        this.context = context;
    }

    public void syncWearInfo() {
        // A no-op while disconnected, because the client is only set in onConnected.
        if (this.googleApiClient != null)
            Sender.sendTypeMessage(this.googleApiClient, "", WEAR_STATUS);
    }

    public WearInfo getWearInfo() {
        return wearInfo;
    }

    @Override
    public void onConnected(int nodes) {
        googleApiClient = communicationManager.getGoogleApiClient();
        wearInfo.connected = true;
        // No reply has arrived yet for this connection; onMessageType sets this flag to true.
        wearInfo.hasData = false;
        syncWearInfo();
        BusProvider.getInstance().post(wearInfo);
    }

    @Override
    public void onDisconnected() {
        googleApiClient = null;
        wearInfo.connected = false;
        BusProvider.getInstance().post(wearInfo);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Clears the client but posts nothing and leaves wearInfo.connected as it was.
        googleApiClient = null;
    }

    @Override
    public void onMessageType(String type, String message) {
        if (type.compareTo(WEAR_STATUS) == 0) {
            // Replaces the object rather than updating it, so a subscriber holding the old
            // instance does not see later changes.
            wearInfo = WearInfo.deserialize(message);
            wearInfo.connected = true;
            wearInfo.hasData = true;
            BusProvider.getInstance().post(wearInfo);
        }
    }

    public void connect() {
        // Connects before registering for messages; disconnect tears down in the same order.
        communicationManager.connect(this, context);
        communicationManager.registerOnMessageTypeListener(this);
    }

    public void disconnect() {
        communicationManager.disconnect();
        communicationManager.unregisterOnMessageTypeListener(this);
    }

}
