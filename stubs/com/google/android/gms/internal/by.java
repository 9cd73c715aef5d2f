// Stand-in for the analytics limits: check() a no-op check, maxEventNameLength() the longest event
// name.
package com.google.android.gms.internal;

public final class by {

    public static void check() {
    }

    public static int maxEventNameLength() {
        return 40;
    }
}
