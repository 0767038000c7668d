/*
 * Wraps one GoogleApiClient with the Wearable API. connect stores the listener before connecting,
 * so the client's callbacks find it. A successful connection hands the client to that listener and
 * a suspension is ignored. A failure is passed on only when the listener also implements the
 * wearcommunication interface that adds the failure callback.
 */
package com.calderio.wear.wearcommunication;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

/**
 * Builds a GoogleApiClient with the Wearable API and connects it. The listener hears of the
 * connected client, and of a failure when it takes one.
 */
public class GoogleAPIClientManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private final GoogleApiClient googleApiClient;
    /**
     * Typed as the appmanager interface; stays null until connect is called.
     */
    private com.calderio.wear.appmanager.OnGoogleAPIClientManagerConnect listener;

    public GoogleAPIClientManager(Context context) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void connect(com.calderio.wear.appmanager.OnGoogleAPIClientManagerConnect listener) {
        this.listener = listener;
        googleApiClient.connect();
    }

    public void disconnect() {
        googleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onGoogleAPIClientManagerConnect(googleApiClient);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Listeners of only the appmanager type get no word of a failure.
        if (listener instanceof OnGoogleAPIClientManagerConnect) {
            ((OnGoogleAPIClientManagerConnect) listener).onGoogleAPIClientManagerConnectionFailed(connectionResult);
        }
    }
}
