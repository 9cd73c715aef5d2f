// Stand-in for the Mobile Ads interstitial: a load (logged under the tag "Ads") becomes loaded on the
// main thread and tells the listener; a show, only once loaded, is logged with the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    /** Its {@code a()} says whether the ad has loaded. */
    public final State a = new State();

    private String unitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(AdRequest request) {
        Log.i("Ads", "interstitial load " + unitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            a.loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Shows the ad when it has loaded. */
    public void a() {
        if (a.loaded) {
            Log.i("Ads", "interstitial show " + unitId);
        }
    }

    public static final class State {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
