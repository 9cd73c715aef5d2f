// Stand-in for the Answers kit: logs each event, name and attributes, under the tag "Answers".
package com.a.a.a;

import android.util.Log;

import io.a.a.a.Kit;

public final class a_2 extends Kit {

    private static a_2 instance;

    public a_2() {
        super("Answers");
    }

    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Logs an event. */
    public void a(k event) {
        Log.i("Answers", "event " + event.name + " " + event.attributes);
    }
}
