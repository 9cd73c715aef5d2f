// Stand-in for Fabric: starting kits only logs each one under the tag "Fabric".
package io.a.a.a;

import android.content.Context;
import android.util.Log;

public final class c {

    public static void a(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "start " + kit.name);
        }
    }
}
