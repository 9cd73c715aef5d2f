// Stand-in for the Mobile Ads banner view: a plain view that logs each load under the tag "Ads" and
// reports every load as loaded, posted to the main thread (the callers set the listener after loading).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner. */
    public void loadAd(AdRequest request) {
        load("banner", request);
    }

    void load(String kind, AdRequest request) {
        Log.i("Ads", kind + " load " + request);
        // Always reports loaded and never fetches an ad, unlike AdView, which can call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
