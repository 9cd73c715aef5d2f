// Stand-in for the support library's ActivityOptionsCompat, under the shrunk name the app calls.
package android.support.v4.b;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

public class e {
    private final ActivityOptions options;

    private e(ActivityOptions options) {
        this.options = options;
    }

    /** Options that run the given enter and exit animations. */
    public static e a(Context context, int enterAnim, int exitAnim) {
        return new e(ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim));
    }

    /** The options as a Bundle for startActivity. */
    public Bundle a() {
        return options.toBundle();
    }
}
