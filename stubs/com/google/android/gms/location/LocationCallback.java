/*
 * A plain stand-in for Google Play services' LocationCallback (outside code that can't be had
 * here), written from the app's calls.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
