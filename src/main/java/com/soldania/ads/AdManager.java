package com.soldania.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.soldania.util.AppUtils;

/**
 * Registers itself as the banner's listener in loadBanner, so the override below is what makes the
 * banner visible.
 */
public final class AdManager extends AdListener {
    public InterstitialAd interstitialAd;
    public AdView adView;

    public AdManager(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void a() {
        super.a();
        adView.setVisibility(View.VISIBLE);
    }

    public final void showInterstitial() {
        // Does nothing until loadInterstitial has created an interstitial.
        if (interstitialAd != null && interstitialAd.a.a()) {
            interstitialAd.a();
        }
    }

    public final void loadInterstitial(String adId) {
        // Each call replaces any earlier interstitial and its listener.
        interstitialAd = new InterstitialAd(AppUtils.getContext());
        interstitialAd.a(adId);
        interstitialAd.a(new AdListener() {

            @Override
            public final void a() {
            }

            @Override
            public final void a(final int errorCode) {
            }

            @Override
            public final void c() {
            }

        });

        AdRequest.Builder builder = new AdRequest.Builder();
        // Sets the builder's request agent string.
        builder.a.m = "android_studio:ad_template";
        AdRequest request = builder.a();
        interstitialAd.a(request);
    }

    public final void loadBanner() {
        // With no banner view, nothing is requested and no listener is attached.
        if (adView != null) {
            final AdRequest request = new AdRequest.Builder()
                    .a(AdRequest.a)
                    .a("7C0AB91024D1CD4B9FBC12BE0A124CD9")
                    .a();
            adView.a(request);
            adView.setAdListener(this);
        }
    }
}
