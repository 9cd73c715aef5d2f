// Stand-in for Firebase analytics: its field core is the analytics core, whose field measurement is
// the measurement.
package com.google.firebase.analytics;

import com.google.android.gms.internal.cv;

public final class FirebaseAnalytics {

    public final cv core;

    public FirebaseAnalytics(cv core) {
        this.core = core;
    }
}
