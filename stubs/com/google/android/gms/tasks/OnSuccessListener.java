/*
 * A plain stand-in for Google Play services' OnSuccessListener (outside code that can't be had
 * here), written from the app's calls.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
