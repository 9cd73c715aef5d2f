// Stand-in for the support library's LinearLayoutManager: the RecyclerView stand-in is a vertical
// ListView, so there is nothing to configure.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
