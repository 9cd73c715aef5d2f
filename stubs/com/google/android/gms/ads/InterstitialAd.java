// Stand-in for the Mobile Ads interstitial: a load (logged under the tag "Ads") becomes loaded on the
// main thread and tells the listener; a show, only once loaded, is logged with the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private boolean loaded;
    private String unitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial load " + unitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Shows the ad when it has loaded. */
    public void show() {
        if (loaded) {
            // Only logs, unlike the real interstitial, which shows full screen and calls
            // onAdClosed when dismissed.
            Log.i("Ads", "interstitial show " + unitId);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
