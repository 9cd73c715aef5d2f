// Stand-in for the support library's LocalBroadcastManager, under the shrunk name the app calls:
// broadcasts are sent through the framework, limited to the app's own package.
package android.support.v4.c;

import android.content.Context;
import android.content.Intent;

public class d {
    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new d(context.getApplicationContext());
    }

    /** Sends the intent to the app's own receivers. */
    public void a(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
