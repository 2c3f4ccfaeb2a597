/*
 * A plain stand-in for Google Play services' SmsRetriever (outside code that can't be had here),
 * written from the app's calls. The retrieved SMS arrives as the SMS_RETRIEVED_ACTION broadcast,
 * its text under EXTRA_SMS_MESSAGE and a common.api.Status under EXTRA_STATUS.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
