// Stand-in for the Firebase instance id: one instance holding the cached token entry.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /** Its {@code a()} is this instance. */
    public final d b = new d(this);

    h.a_2 entry;

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** The cached token entry, or null. */
    public h.a_2 b() {
        return entry;
    }
}
