// Stand-in for the instance id's metadata: the current version string, and instance() the instance
// it belongs to.
package com.google.firebase.iid;

public final class d {

    /** The current version. */
    public static String currentVersion = "1";

    private final FirebaseInstanceId instanceId;

    d(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    public FirebaseInstanceId instance() {
        return instanceId;
    }
}
