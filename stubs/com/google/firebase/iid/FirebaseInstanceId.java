// Stand-in for the Firebase instance id: one instance holding the cached token entry.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /** Its {@code instance()} is this instance. */
    public final d metadata = new d(this);

    h.Entry entry;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The cached token entry, or null. */
    public h.Entry getStoredEntry() {
        return entry;
    }
}
