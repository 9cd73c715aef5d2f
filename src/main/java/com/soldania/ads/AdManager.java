/*
 * Loads and shows Google Mobile Ads: a banner in the given AdView, made visible once it loads, and
 * an interstitial built on demand from an ad unit id. loadInterstitial must run, and its ad must
 * finish loading, before showInterstitial has any effect.
 */
package com.soldania.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.soldania.util.AppUtils;

/**
 * Serves as the banner's own ad listener, so the onAdLoaded override below reacts only to banner
 * loads.
 */
public final class AdManager extends AdListener {
    public InterstitialAd interstitialAd;
    public AdView adView;

    public AdManager(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    public final void showInterstitial() {
        // Does nothing if no interstitial was requested yet or it has not finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public final void loadInterstitial(String adId) {
        // Each call replaces any earlier interstitial, whose loaded ad can then no longer be
        // shown.
        interstitialAd = new InterstitialAd(AppUtils.getContext());
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public final void onAdLoaded() {
            }

            @Override
            public final void onAdFailedToLoad(final int errorCode) {
            }

            @Override
            public final void onAdClosed() {
            }

        });

        AdRequest.Builder builder = new AdRequest.Builder();
        // Sets the builder's request agent string.
        builder.setRequestAgent("android_studio:ad_template");
        AdRequest request = builder.build();
        interstitialAd.loadAd(request);
    }

    public final void loadBanner() {
        if (adView != null) {
            final AdRequest request = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("7C00F8498717FE8E13C2B45883E1E4A7")
                    .build();
            adView.loadAd(request);
            adView.setAdListener(this);
        }
    }
}
