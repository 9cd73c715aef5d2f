// Stand-in for the support library's Fragment. The framework Fragment runs the lifecycle; the
// public fields follow its state.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    /** -1 until the fragment is attached. */
    public int mState = -1;
    /** The arguments. */
    public Bundle mArguments;
    /** The host, null when detached. */
    public Activity mHost;
    /** Added, hidden, removing. */
    public boolean mAdded;
    public boolean mHidden;
    public boolean mRemoving;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mState stays 0 after attach, whereas the library's fragment moves on through later
        // states.
        mState = 0;
        mHost = getActivity();
        mAdded = true;
        mRemoving = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        mHidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal pauses the fragment first.
        mAdded = isAdded();
        mRemoving = isRemoving();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mState = -1;
        mHost = null;
        mAdded = false;
    }
}
