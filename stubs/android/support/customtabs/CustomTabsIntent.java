// Stand-in for the support library's CustomTabsIntent: a view intent marked as a custom tab,
// started with the start animation bundle.
package android.support.customtabs;

import android.content.Intent;
import android.os.Bundle;

public class CustomTabsIntent {
    public Intent intent;
    /** The start animation options. */
    public Bundle startAnimationBundle;

    CustomTabsIntent(Intent intent, Bundle startAnimation) {
        this.intent = intent;
        startAnimationBundle = startAnimation;
    }

    /** The builder. */
    public static class Builder {
        public Intent mIntent = new Intent(Intent.ACTION_VIEW);
        /** The start animation options. */
        public Bundle mStartAnimationBundle;

        public Builder() {
            // The session extra, even without a session, is what marks the intent as a custom tab.
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            mIntent.putExtras(extras);
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(mIntent, mStartAnimationBundle);
        }
    }
}
