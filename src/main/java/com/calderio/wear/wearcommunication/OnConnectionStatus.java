/*
 * Reports a connection as made (with a node count), lost or failed.
 */
package com.calderio.wear.wearcommunication;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionStatus {
    void onConnected(int nodes);

    void onDisconnected();

    void onConnectionFailed(ConnectionResult connectionResult);
}
