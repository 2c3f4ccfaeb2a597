/*
 * A plain stand-in for Google Maps' Marker (outside code that can't be had here), written from the
 * app's calls. The stand-in map draws no markers, so the app never holds one; remove() has nothing
 * to take away.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private Marker() {
    }

    public void remove() {
    }
}
