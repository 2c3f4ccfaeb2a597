/*
 * A plain stand-in for Google Play services' ConnectionResult (outside code that can't be had
 * here), written from the app's calls: what a failed connection reports.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {

    private final int errorCode;
    private final PendingIntent resolution;
    private final String errorMessage;

    public ConnectionResult(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
