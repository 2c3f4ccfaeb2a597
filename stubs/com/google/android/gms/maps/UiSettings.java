/*
 * A plain stand-in for Google Maps' UiSettings (outside code that can't be had here), written
 * from the app's calls. It keeps whether the my-location button is shown.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
