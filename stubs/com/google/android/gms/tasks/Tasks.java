/*
 * A plain stand-in for Google Play services' Tasks (outside code that can't be had here), written
 * from the app's calls: it makes the completed tasks the other stand-ins hand back.
 */
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
