// Stand-in for the analytics measurement: its field core is the analytics core that logs and
// validates.
package com.google.android.gms.measurement;

import com.google.android.gms.internal.cv;

public final class AppMeasurement {

    public final cv core;

    public AppMeasurement(cv core) {
        this.core = core;
    }
}
