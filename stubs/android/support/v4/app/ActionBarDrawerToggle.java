// Stand-in for the support library's ActionBarDrawerToggle. The DrawerLayout stand-in calls
// onDrawerOpened() when its drawer opens and onDrawerClosed() when it closes.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    public DrawerLayout mDrawerLayout;
    /** The drawer indicator is enabled. */
    public boolean mDrawerIndicatorEnabled = true;

    /**
     * The activity goes unused; the library's toggle uses it to drive the action bar indicator.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    /** The drawer opened. */
    public void onDrawerOpened() {
    }

    /** The drawer closed. */
    public void onDrawerClosed() {
    }
}
