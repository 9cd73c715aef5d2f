// Stand-in for the Firebase analytics core: one object that is also the measurement's event logger
// (h()) and name validator (i()); events and errors are logged under the tag "Analytics".
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.a.a_2;

import java.util.Map;
import java.util.TreeMap;

public final class cv {

    private static cv instance;

    public final a_2 g = new a_2(this);
    public final AppMeasurement f_3 = new AppMeasurement(this);

    public static synchronized cv a(Context context) {
        if (instance == null) {
            instance = new cv();
        }
        return instance;
    }

    /** The event logger. */
    public cv h() {
        return this;
    }

    /** The name validator. */
    public cv i() {
        return this;
    }

    /** Logs an event with its parameters. */
    public void a(String origin, String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.i("Analytics", "event " + origin + " " + name + " " + values);
    }

    /**
     * 0 when the name is valid: 1 to y() characters, a letter first, then letters, digits or '_',
     * and no reserved prefix. Otherwise 1 empty, 2 bad characters, 3 too long, 4 reserved prefix.
     */
    public int b(String name) {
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
        if (name.length() > by.y()) {
            return 3;
        }
        if (name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            return 4;
        }
        return 0;
    }

    /** Logs a rejected name. */
    public void a(int code, String param, String value, int length) {
        Log.i("Analytics", "error " + code + " " + param + "=" + value + " length=" + length);
    }
}
