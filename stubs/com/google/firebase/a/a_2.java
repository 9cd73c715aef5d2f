// Stand-in for Firebase analytics: its field a is the analytics core, whose f_3 is the measurement.
package com.google.firebase.a;

import com.google.android.gms.b.cv;

public final class a_2 {

    public final cv a;

    public a_2(cv core) {
        a = core;
    }
}
