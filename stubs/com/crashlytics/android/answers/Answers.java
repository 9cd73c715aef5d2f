// Stand-in for the Answers kit: logs each event, name and attributes, under the tag "Answers".
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public final class Answers extends Kit {

    private static Answers instance;

    public Answers() {
        super("Answers");
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    /** Logs an event. */
    public void logCustom(CustomEvent event) {
        // Only logs here; Answers itself sends the event to its service.
        Log.i("Answers", "event " + event.name + " " + event.attributes);
    }
}
