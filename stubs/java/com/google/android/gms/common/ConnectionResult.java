/*
 * Stand-in for Google Play services (needs the Play services app): the outcome of a failed
 * connection.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
