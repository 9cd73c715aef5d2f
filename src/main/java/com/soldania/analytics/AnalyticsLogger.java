package com.soldania.analytics;

import android.os.Bundle;

import com.google.android.gms.b.by;
import com.google.android.gms.b.cv;
import com.google.android.gms.b.dl;
import com.google.android.gms.measurement.AppMeasurement;
import com.soldania.util.AppUtils;

/**
 * Wrapper class for logging analytics events.
 */
public final class AnalyticsLogger {

    private static com.google.firebase.a.a_2 analytics;

    /**
     * Events named "_iap" are always logged; others only when validation returns zero, otherwise
     * the result code and name length are passed on instead.
     */
    public static void logEvent(Bundle bundle, String event) {

        // Re-fetched on every call, overwriting the static field.
        analytics = cv.a(AppUtils.getContext()).g;
        AppMeasurement measurement = analytics.a.f_3;
        by.R();

        // IAP events are logged without validating the event name
        if ("_iap".equals(event)) {
            measurement.a.h().a("app", event, bundle);
            return;
        }

        int i = measurement.a.i().b(event);

        // zero means the event name passed validation
        if (i == 0) {
            measurement.a.h().a("app", event, bundle);
            return;
        }

        measurement.a.i();
        String s = dl.a(event, by.y(), true);
        int length = event.length();
        measurement.a.i().a(i, "_ev", s, length);
    }
}
