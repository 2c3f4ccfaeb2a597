/*
 * A plain stand-in for Google Play services' SmsRetrieverClient (outside code that can't be had
 * here), written from the app's calls. Starting retrieval succeeds at once; there is no SMS
 * service behind it, so the message comes only as an SMS_RETRIEVED broadcast sent by someone else.
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
