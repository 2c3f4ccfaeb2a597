/*
 * A plain stand-in for Google Maps' OnMapReadyCallback (outside code that can't be had here),
 * written from the app's calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
