/*
 * A plain stand-in for Firebase Cloud Messaging's RemoteMessage (outside code that can't be had
 * here), written from the app's calls. It is built from the Bundle a message arrives in; the
 * message has a notification part when that Bundle holds a "gcm.notification.*" key, whose title
 * and body are "gcm.notification.title" and "gcm.notification.body".
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        Notification notification = null;
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                notification = new Notification(bundle.getString(NOTIFICATION_PREFIX + "title"),
                        bundle.getString(NOTIFICATION_PREFIX + "body"));
                break;
            }
        }
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
