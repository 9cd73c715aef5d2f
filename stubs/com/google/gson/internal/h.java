// Stand-in for Gson's Primitives under the shrunk name the app calls; hands on to the real gson.
package com.google.gson.internal;

public final class h {
    private h() {
    }

    /** The wrapper class of a primitive type, else the type itself. */
    public static <T> Class<T> a(Class<T> type) {
        return Primitives.wrap(type);
    }
}
