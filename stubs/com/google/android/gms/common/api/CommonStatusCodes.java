/*
 * A plain stand-in for Google Play services' CommonStatusCodes (outside code that can't be had
 * here): the codes an SMS_RETRIEVED broadcast's Status carries.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;

    protected CommonStatusCodes() {
    }
}
