/*
 * Lists the apps described in the bundled asset more-apps.json in a RecyclerView. The hosting
 * context must implement MoreAppsFragmentListener, which onAttach enforces by throwing otherwise;
 * the stored listener is handed to MoreAppsAdapter in onViewCreated and cleared again in onDetach.
 */
package com.soldania.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldania.R;
import com.soldania.adapter.MoreAppsAdapter;
import com.soldania.model.MoreAppList;
import com.soldania.model.MoreApps;
import com.soldania.util.AppUtils;
import com.soldania.util.GsonHelper;

import java.util.List;

public final class MoreAppsFragment extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Set in onAttach and nulled in onDetach, so it is non-null only while attached.
     */
    private MoreAppsFragmentListener listener;

    public interface MoreAppsFragmentListener {
        void onMoreAppClicked(String url);
    }

    /**
     * Gives the fragment an empty argument Bundle; no values are passed in.
     */
    public static MoreAppsFragment newInstance() {
        MoreAppsFragment fragment = new MoreAppsFragment();
        Bundle args = new Bundle();
        // Arguments may only be set while the fragment is not yet active.
        if (fragment.mState >= 0) {
            throw new IllegalStateException("Fragment already active");
        }
        fragment.mArguments = args;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more_apps, container, false);
    }

    /**
     * Dropping the host reference keeps the detached host from staying reachable through this
     * fragment.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attach fail with a RuntimeException.
        if (context instanceof MoreAppsFragmentListener) {
            listener = (MoreAppsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMoreAppsFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.rl_more_apps);
        // A LinearLayoutManager built this way lays items out as a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        GsonHelper gsonHelper = GsonHelper.getInstance();
        // The asset text is parsed with the shared Gson helper into MoreApps, whose list of
        // MoreAppList entries becomes the adapter's data.
        String json = AppUtils.readAsset("more-apps.json");
        MoreApps moreApps = gsonHelper.fromJson(json, MoreApps.class);

        // Passes whatever listener the onAttach override stored, or null if onDetach has cleared it.
        MoreAppsFragmentListener listener = this.listener;

        List<MoreAppList> moreAppLists = moreApps.getMoreAppLists();
        MoreAppsAdapter adapter = new MoreAppsAdapter(listener, moreAppLists);
        recyclerView.setAdapter(adapter);
    }
}
