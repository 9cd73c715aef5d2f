/*
 * Sends a named event with its Bundle parameters to the measurement event logger under the "app"
 * origin. Names equal to "_iap" skip validation. Any other name is logged only when its validation
 * code is zero. A nonzero code is passed to the validator's logError with the "_ev" key, the
 * dl.truncate result and the original name length, and the event itself is dropped.
 */
package com.soldania.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.by;
import com.google.android.gms.internal.cv;
import com.google.android.gms.internal.dl;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldania.util.AppUtils;

/**
 * Wrapper class for logging analytics events.
 */
public final class AnalyticsLogger {

    /**
     * Reassigned on every logEvent call.
     */
    private static FirebaseAnalytics analytics;

    public static void logEvent(Bundle bundle, String event) {

        analytics = cv.getInstance(AppUtils.getContext()).analytics;
        AppMeasurement measurement = analytics.core.measurement;
        by.check();

        // IAP events are logged without validating the event name
        if ("_iap".equals(event)) {
            measurement.core.eventLogger().logEvent("app", event, bundle);
            return;
        }

        int i = measurement.core.nameValidator().validateName(event);

        // zero means the event name passed validation
        if (i == 0) {
            measurement.core.eventLogger().logEvent("app", event, bundle);
            return;
        }

        String s = dl.truncate(event, by.maxEventNameLength(), true);
        int length = event.length();
        measurement.core.nameValidator().logError(i, "_ev", s, length);
    }
}
