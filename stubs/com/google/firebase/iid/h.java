// Stand-in for the instance id's token store; only its entry type a_2 is used.
package com.google.firebase.iid;

public final class h {

    /** A stored token and the version it was stored under. */
    public static final class a_2 {

        /** The token. */
        public final String a;
        private final String version;

        a_2(String token, String version) {
            this.a = token;
            this.version = version;
        }

        /** True when the entry needs a new token: it was stored under another version. */
        public boolean b(String currentVersion) {
            return !version.equals(currentVersion);
        }
    }
}
