/*
 * A plain stand-in for Google Play services' Auth (outside code that can't be had here), written
 * from the app's calls. The hint picker is a PendingIntent for an activity action that nothing
 * here answers; its answer, when a caller (or a test) gives one, carries the chosen Credential
 * under Credential.EXTRA_KEY.
 */
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    static final String ACTION_HINT_PICKER = "com.google.android.gms.auth.api.credentials.HINT_PICKER";

    public static final Api CREDENTIALS_API = new Api("Auth.CREDENTIALS_API");

    public static final CredentialsApi CredentialsApi = new CredentialsApi() {
        @Override
        public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
            Intent intent = new Intent(ACTION_HINT_PICKER);
            intent.putExtra("phone_number_identifier_supported", request.isPhoneNumberIdentifierSupported());
            return PendingIntent.getActivity(client.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    };

    private Auth() {
    }
}
