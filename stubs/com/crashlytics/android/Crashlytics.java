// Stand-in for the Crashlytics kit: a Fabric kit that does nothing more.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Records no crashes, unlike Crashlytics, which reports them.
 */
public final class Crashlytics extends Kit {

    public Crashlytics() {
        super("Crashlytics");
    }
}
