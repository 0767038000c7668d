package com.calderio.wear.wearcommunication;

import com.google.android.gms.common.ConnectionResult;

/**
 * The appmanager callback with a failure callback added.
 */
public interface OnGoogleAPIClientManagerConnect extends com.calderio.wear.appmanager.OnGoogleAPIClientManagerConnect {
    void onGoogleAPIClientManagerConnectionFailed(ConnectionResult connectionResult);
}
