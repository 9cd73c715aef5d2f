// Stand-in for the Firebase analytics core: one object that is also the measurement's event logger
// (eventLogger()) and name validator (nameValidator()); events and errors are logged under the tag
// "Analytics".
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.TreeMap;

public final class cv {

    private static cv instance;

    public final FirebaseAnalytics analytics = new FirebaseAnalytics(this);
    public final AppMeasurement measurement = new AppMeasurement(this);

    public static synchronized cv getInstance(Context context) {
        if (instance == null) {
            instance = new cv();
        }
        return instance;
    }

    public cv eventLogger() {
        return this;
    }

    public cv nameValidator() {
        return this;
    }

    public void logEvent(String origin, String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.i("Analytics", "event " + origin + " " + name + " " + values);
    }

    /**
     * 0 when the name is valid: 1 to maxEventNameLength() characters, a letter first, then letters, digits or '_',
     * and no reserved prefix. Otherwise 1 empty, 2 bad characters, 3 too long, 4 reserved prefix.
     */
    public int validateName(String name) {
        if (name == null || name.isEmpty()) {
            return 1;
        }
        if (!Character.isLetter(name.charAt(0))) {
            return 2;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                return 2;
            }
        }
        if (name.length() > by.maxEventNameLength()) {
            return 3;
        }
        if (name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            return 4;
        }
        return 0;
    }

    /** Logs a rejected name. */
    public void logError(int code, String param, String value, int length) {
        Log.i("Analytics", "error " + code + " " + param + "=" + value + " length=" + length);
    }
}
