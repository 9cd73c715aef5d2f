// Stand-in for Firebase messaging: topic subscriptions are kept in the list b and logged under the
// tag "FirebaseMessaging".
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    /** The topics subscribed to, in order. */
    public static final List<String> b = new ArrayList<>();

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Subscribes to a topic. */
    public static void a(String topic) {
        b.add(topic);
        Log.i("FirebaseMessaging", "subscribe " + topic);
    }
}
