/*
 * Links app components to the Wearable API. It owns a GoogleAPIClientManager connection, listens
 * to the local broadcasts from CommunicationEventService, and reports to one connection-status
 * listener and to one message listener of each kind. connect registers the connection-event
 * receiver and opens the client; each peer event or successful connect then triggers a
 * connected-nodes query, and the node count decides between onConnected and onDisconnected.
 * Received message strings are parsed as Message and routed by whether their type is null.
 * disconnect undoes both registrations and releases the client.
 */
package com.calderio.wear.wearcommunication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class CommunicationManager
{
    public static final String MESSAGE_CONTENT_KEY = "messageContentComunication";
    public static final String CONNECTION_YES = "nodesConnected";
    public static final String CONNECTION_NO = "noConnection";

    /**
     * Static, so calling developerMode(true) on any instance turns on verbose logging for all
     * instances and for CommunicationEventService.
     */
    protected static boolean developerMode = false;
    private OnConnectionStatus onConnectionStatus;
    private OnMessageReceivedListener onMessageReceivedListener;
    OnMessageTypeListener onMessageTypeListener;
    private GoogleApiClient googleApiClient;
    private Context context;
    private boolean receiverAlreadyRegistered = false;
    GoogleAPIClientManager googleAPIClientManager;

    private BroadcastReceiver connectionEventReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Returns -1 when the extra is absent; that value matches neither event constant, so
            // such a broadcast is only logged.
            int message = intent.getIntExtra(CommunicationEventService.MESSAGE_CONTENT_KEY, -1);

            // Both branches do the same work, because the node query in checkConnectionStatus, not
            // the event itself, decides the reported state.
            if (message == CommunicationEventService.MESSAGE_EVENT_DISCONNECTED)
            {
                checkConnectionStatus(googleApiClient);
            }
            else if (message == CommunicationEventService.MESSAGE_EVENT_CONNECTED)
            {
                checkConnectionStatus(googleApiClient);
            }

            if(developerMode)
            {
                Log.d("CommunicationManager", "Got message: " + Integer.toString(message));
            }
        }
    };

    private BroadcastReceiver messageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            // If the extra is missing, content is null; any exception that parsing raises is
            // caught in dispatchMessage.
            String content = intent.getStringExtra(
                    CommunicationEventService.RECEIVED_MESSAGE_KEY);

            dispatchMessage(content);
        }
    };

    /**
     * Replaces any earlier listener, since only one typed-message listener is held. The context
     * must already be set by connect or registerMessageListener, because tryToRegisterReceiver
     * uses it.
     */
    public void registerOnMessageTypeListener(OnMessageTypeListener onMessageTypeListener)
    {
        this.onMessageTypeListener = onMessageTypeListener;

        tryToRegisterReceiver();
    }

    /**
     * Clears the listener whatever argument is passed. The message receiver stays registered until
     * disconnect.
     */
    public void unregisterOnMessageTypeListener(OnMessageTypeListener onMessageTypeListener)
    {
        this.onMessageTypeListener = null;
    }


    private void dispatchMessage(String content)
    {
        // The catch also takes exceptions thrown by the listeners: that message is lost and
        // logged.
        try
        {
            Message message = Message.deserialize(content);

            // A message without a type goes to the plain listener with its content only. For
            // example, a Message with type "GetAppList" and empty content reaches
            // onMessageType("GetAppList", "").
            if(message.type == null)
            {
                fireOnMessageEvent(message.content);
            }
            else
            {
                fireOnMessageTypeEvent(message.type, message.content);
            }

        }catch (Exception e){
            Log.e("CommunicationManager", "Could not handle message: " + content, e);
        }

    }

    private void fireOnMessageEvent(String content)
    {

        if(onMessageReceivedListener != null)
        {
            onMessageReceivedListener.onMessageReceived(content);
        }
    }

    private void fireOnMessageTypeEvent(String type, String content)
    {
        if(onMessageTypeListener != null)
        {
            onMessageTypeListener.onMessageType(type, content);
        }
    }

    public void developerMode(boolean value)
    {
        developerMode = value;
    }

    /**
     * Stores the context itself, so this can be called before connect. The plain listener is
     * replaced, not added to, and disconnect does not clear it.
     */
    public void registerMessageListener(OnMessageReceivedListener onMessageReceivedListener, Context context)
    {
        this.context = context;
        this.onMessageReceivedListener = onMessageReceivedListener;

        tryToRegisterReceiver();
    }

    /**
     * This guard keeps messageReceiver registered once, even when both register methods are
     * called. disconnect resets it.
     */
    private void tryToRegisterReceiver()
    {
        if(!receiverAlreadyRegistered)
        {
            LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                    new IntentFilter("received-message"));

            receiverAlreadyRegistered = true;
        }
    }

    /**
     * Unlike tryToRegisterReceiver, this registration has no guard, and each call creates a new
     * GoogleAPIClientManager, disconnecting the one before. Pair each connect with one disconnect.
     */
    public void connect(final OnConnectionStatus onConnectionStatus, Context context)
    {
        // Registered on the context passed here, while disconnect unregisters on the stored
        // context, so both calls use the same context.
        LocalBroadcastManager.getInstance(context).registerReceiver(connectionEventReceiver,
                new IntentFilter("custom-event-name"));

        this.onConnectionStatus = onConnectionStatus;
        this.context = context;

        if (googleAPIClientManager != null) {
            googleAPIClientManager.disconnect();
        }
        googleAPIClientManager = new GoogleAPIClientManager(context);
        googleAPIClientManager.connect(new OnGoogleAPIClientManagerConnect()
        {
            @Override
            public void onGoogleAPIClientManagerConnect(GoogleApiClient googleApiClient)
            {
                // Stored before the check, so getGoogleApiClient and the later broadcast-driven
                // checks see the live client.
                CommunicationManager.this.googleApiClient = googleApiClient;
                checkConnectionStatus(googleApiClient);
            }

            @Override
            public void onGoogleAPIClientManagerConnectionFailed(ConnectionResult connectionResult)
            {
                // Uses the onConnectionStatus parameter captured by connect, not the field, so
                // failures still reach it after disconnect clears the field.
                onConnectionStatus.onConnectionFailed(connectionResult);
            }
        });
    }

    /**
     * Null until the first successful connect callback. disconnect does not clear it, so
     * afterwards it still returns the last client.
     */
    public GoogleApiClient getGoogleApiClient()
    {
        return googleApiClient;
    }

    private void checkConnectionStatus(GoogleApiClient googleApiClient)
    {
        Log.d("CommunicationManager", "checkConnectionStatus");

        // Events that come before the client has connected, or after it failed, are not checked.
        if(this.onConnectionStatus != null && googleApiClient != null)
        {
            Log.d("CommunicationManager", "this.onConnectionStatus not null");

            PendingResult<NodeApi.GetConnectedNodesResult> nodes = Wearable.NodeApi.getConnectedNodes(googleApiClient);
            nodes.setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>()
            {
                @Override
                public void onResult(NodeApi.GetConnectedNodesResult result)
                {

                    // The node count decides the state. For example, a query that returns 2 nodes
                    // calls onConnected(2), and an empty list calls onDisconnected().
                    if(result.getNodes().size() == 0)
                    {
                        // Checked again inside the callback because disconnect may clear the
                        // listener before the result arrives.
                        if(onConnectionStatus != null)
                        {
                            onConnectionStatus.onDisconnected();
                        }

                        if(developerMode)
                        {
                            Log.d("CommunicationManager", "NoNodesConnected!");
                        }
                    }
                    else
                    {
                        if(onConnectionStatus != null){
                        onConnectionStatus.onConnected(result.getNodes().size());}

                        if(developerMode)
                        {
                            Log.d("CommunicationManager", "Number of nodes connected: "+Integer.toString(result.getNodes().size()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Unregisters both receivers, disconnects the client and drops the status listener and the
     * context. Call connect again before any register method, since tryToRegisterReceiver needs
     * the context.
     */
    public void disconnect()
    {
        // Needs the context stored by connect; it is cleared below, so a second disconnect without
        // a new connect has no context to use.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(connectionEventReceiver);

        // Reset so that a register call after the next connect registers messageReceiver again.
        receiverAlreadyRegistered = false;
        onConnectionStatus = null;
        this.context = null;

        if (googleAPIClientManager != null) {
            googleAPIClientManager.disconnect();
        }
        googleAPIClientManager = null;
    }
}
