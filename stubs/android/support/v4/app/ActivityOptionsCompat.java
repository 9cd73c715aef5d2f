// Stand-in for the support library's ActivityOptionsCompat.
package android.support.v4.app;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

public class ActivityOptionsCompat {
    private final ActivityOptions options;

    private ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    /** Options that run the given enter and exit animations. */
    public static ActivityOptionsCompat makeCustomAnimation(Context context, int enterAnim, int exitAnim) {
        return new ActivityOptionsCompat(ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim));
    }

    /** The options as a Bundle for startActivity. */
    public Bundle toBundle() {
        return options.toBundle();
    }
}
