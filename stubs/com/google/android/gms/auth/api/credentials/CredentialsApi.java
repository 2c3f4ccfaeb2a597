/*
 * A plain stand-in for Google Play services' CredentialsApi (outside code that can't be had here),
 * written from the app's calls.
 */
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface CredentialsApi {

    PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request);
}
