// Stand-in for the support library's DrawableCompat.
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableCompat {

    /** Tints the drawable with the color. */
    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
