// Stand-in for the Mobile Ads request: holds the request agent and the test devices it was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

    /** The test-device id that stands for the emulator. */
    public static String a = "EMULATOR";

    /** The request agent. */
    public String m;

    final List<String> testDevices = new ArrayList<>();

    @Override
    public String toString() {
        return "agent=" + m + " testDevices=" + testDevices;
    }

    /** Builds a request; its field {@code a} is the request being filled in. */
    public static final class Builder {

        public final AdRequest a = new AdRequest();

        /** Adds a test device. */
        public Builder a(String deviceId) {
            a.testDevices.add(deviceId);
            return this;
        }

        public AdRequest a() {
            return a;
        }

        public AdRequest build() {
            return a;
        }
    }
}
