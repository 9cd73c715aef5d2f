// Stand-in for the Mobile Ads listener: overridable no-op callbacks for loaded, failed and closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad has loaded. */
    public void a() {
    }

    /** The ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void c() {
    }
}
