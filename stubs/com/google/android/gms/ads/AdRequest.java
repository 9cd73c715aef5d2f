// Stand-in for the Mobile Ads request: holds the request agent and the test devices it was given.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

    /** The test-device id that stands for the emulator. */
    public static String DEVICE_ID_EMULATOR = "EMULATOR";

    private String requestAgent;

    final List<String> testDevices = new ArrayList<>();

    @Override
    public String toString() {
        return "agent=" + requestAgent + " testDevices=" + testDevices;
    }

    public static final class Builder {

        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            request.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
