// Stand-in for the Mobile Ads native express view: the banner stand-in under the name "native".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadAd(AdRequest request) {
        load("native", request);
    }
}
