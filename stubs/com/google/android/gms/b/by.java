// Stand-in for the analytics limits: R() a no-op check, y() the longest event name.
package com.google.android.gms.b;

public final class by {

    public static void R() {
    }

    public static int y() {
        return 40;
    }
}
