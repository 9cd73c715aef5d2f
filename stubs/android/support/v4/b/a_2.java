// Stand-in for the support library's ActionBarDrawerToggle, under the shrunk name the app calls.
// The DrawerLayout stand-in calls a() when its drawer opens and b() when it closes.
package android.support.v4.b;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public class a_2 {
    public DrawerLayout b;
    /** The drawer indicator is enabled. */
    public boolean c_3 = true;

    public a_2(Activity activity, DrawerLayout drawerLayout) {
        b = drawerLayout;
    }

    /** The drawer opened. */
    public void a() {
    }

    /** The drawer closed. */
    public void b() {
    }
}
