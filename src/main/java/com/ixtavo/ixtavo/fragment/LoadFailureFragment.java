/*
 * Stands in for a RefreshListFragment whose load failed, and retries it on tap. newInstance stores
 * the target's tag in the arguments, and onCreateView looks the target up in the same fragment
 * manager. A tap first refreshes the activity's network state. With a network present, it hides
 * this fragment, shows the target and calls its loadData; with no network it does nothing.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyBaseActivity;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

public class LoadFailureFragment extends BaseLayoutFragment implements View.OnClickListener {
    private RefreshListFragment retryTarget;

    /**
     * The tag must name a RefreshListFragment that is already registered when this fragment's view
     * is created, or retryTarget stays null.
     */
    public static Fragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString("fragmentTag", fragmentTag);
        LoadFailureFragment f = new LoadFailureFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_load_failure;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            String fragmentTag = getArguments().getString("fragmentTag");
            // The cast requires the tagged fragment to be a RefreshListFragment.
            retryTarget = (RefreshListFragment) getFragmentManager().findFragmentByTag(fragmentTag);
            RelativeLayout retryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_load_failure);
            retryLayout.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        ((ScmyBaseActivity) getActivity()).checkNetwork();
        // retry only when some network is available
        if (((ScmyBaseActivity) getActivity()).networkType != 0) {
            getFragmentManager().beginTransaction()
                    .hide(this)
                    .show(retryTarget)
                    .commit();
            retryTarget.loadData();
        }
    }
}
