// Stand-in for the analytics text helper: cuts a string to a length.
package com.google.android.gms.internal;

public final class dl {

    /** s cut to max characters, with "..." added when cut and ellipsis is true. */
    public static String truncate(String s, int max, boolean ellipsis) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return ellipsis ? s.substring(0, max) + "..." : s.substring(0, max);
    }
}
