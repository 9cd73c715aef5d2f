// Stand-in for Fabric: starting kits only logs each one under the tag "Fabric".
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            // Only logged; Fabric itself starts each kit.
            Log.i("Fabric", "start " + kit.name);
        }
    }
}
