/*
 * A plain stand-in for Firebase Analytics (outside code that can't be had here), written from the
 * app's calls. Nothing is sent anywhere: the one instance records each event it is given, in
 * order, and getLoggedEvents() (a member of this stand-in only) lists them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public static class Event {

        public static final String SELECT_CONTENT = "select_content";
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";

        protected Event() {
        }
    }

    public static class Param {

        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";

        protected Param() {
        }
    }
}
