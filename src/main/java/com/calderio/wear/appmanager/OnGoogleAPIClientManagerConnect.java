/*
 * Callback that hands over the GoogleApiClient once its connection completes.
 */
package com.calderio.wear.appmanager;

import com.google.android.gms.common.api.GoogleApiClient;

public interface OnGoogleAPIClientManagerConnect {
    void onGoogleAPIClientManagerConnect(GoogleApiClient googleApiClient);
}
