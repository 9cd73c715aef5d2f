// Stand-in for Firebase messaging: topic subscriptions are kept in the list topics and logged under
// the tag "FirebaseMessaging".
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseMessaging {

    /** The topics subscribed to, in order. */
    public static final List<String> topics = new ArrayList<>();

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to a topic. */
    public void subscribeToTopic(String topic) {
        // Only recorded locally; Firebase messaging itself subscribes with its servers.
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribe " + topic);
    }
}
