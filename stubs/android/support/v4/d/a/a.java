// Stand-in for the support library's DrawableCompat, under the shrunk name the app calls.
package android.support.v4.d.a;

import android.graphics.drawable.Drawable;

public class a {

    /** Tints the drawable with the color. */
    public static void a(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
