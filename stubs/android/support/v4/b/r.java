// Stand-in for the support library's Fragment, under the shrunk name the app calls. The framework
// Fragment runs the lifecycle and calls the shrunk hooks; the public fields follow its state.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r extends Fragment {
    /** -1 until the fragment is attached. */
    public int n = -1;
    /** The arguments. */
    public Bundle p;
    /** The host, null when detached. */
    public Activity A;
    /** Added, hidden, removing. */
    public boolean t;
    public boolean I;
    public boolean u;

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void a(Context context) {
    }

    public void a() {
    }

    public final Activity g() {
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        n = 0;
        A = getActivity();
        t = true;
        u = false;
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        I = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal pauses the fragment first.
        t = isAdded();
        u = isRemoving();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        n = -1;
        A = null;
        t = false;
        a();
    }
}
