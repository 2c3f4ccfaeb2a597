/*
 * A plain stand-in for Firebase Remote Config's info (outside code that can't be had here),
 * written from the app's calls.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
