// Stand-in for the support library's CustomTabsIntent, under the shrunk name the app calls:
// a view intent marked as a custom tab, started with the start animation bundle.
package android.support.a;

import android.content.Intent;
import android.os.Bundle;

public class c {
    public Intent a;
    /** The start animation options. */
    public Bundle b;

    c(Intent intent, Bundle startAnimation) {
        a = intent;
        b = startAnimation;
    }

    /** The builder. */
    public static class a_2 {
        public Intent a = new Intent(Intent.ACTION_VIEW);
        /** The start animation options. */
        public Bundle b;

        public a_2() {
            // The session extra, even without a session, is what marks the intent as a custom tab.
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            a.putExtras(extras);
        }

        public c a() {
            return new c(a, b);
        }
    }
}
