// Stand-in for the analytics measurement: its field a is the analytics core that logs and validates.
package com.google.android.gms.measurement;

import com.google.android.gms.b.cv;

public final class AppMeasurement {

    public final cv a;

    public AppMeasurement(cv core) {
        a = core;
    }
}
