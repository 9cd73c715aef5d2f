// Stand-in for the instance id's token store; only its entry type is used.
package com.google.firebase.iid;

public final class h {

    /** A stored token and the version it was stored under. */
    public static final class Entry {

        public final String token;
        private final String version;

        Entry(String token, String version) {
            this.token = token;
            this.version = version;
        }

        /** True when the entry needs a new token: it was stored under another version. */
        public boolean needsRefresh(String currentVersion) {
            return !version.equals(currentVersion);
        }
    }
}
