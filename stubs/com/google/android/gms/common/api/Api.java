/*
 * A plain stand-in for Google Play services' Api (outside code that can't be had here), written
 * from the app's calls: the name of an API a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
