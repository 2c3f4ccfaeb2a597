/*
 * A plain stand-in for Google Play services' OnCompleteListener (outside code that can't be had
 * here), written from the app's calls.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
