/*
 * Inflates the home page layout and, when the base class returns a view, fills four containers
 * with banner, title, main page and news list fragments in one transaction.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HomepageFragment extends BaseLayoutFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_homepage;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // All four replaces commit together through the fragment manager this fragment is
            // attached to. The main page child is tagged "search_history" so it can be found by
            // that tag. Each new view brings fresh child instances.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_homepage_banner, new BannerFragment())
                    .replace(R.id.fl_inner_titlebar, new HomeTitleFragment())
                    .replace(R.id.fl_doc_direct, new MainPageFragment(), "search_history")
                    .replace(R.id.fl_group, new NewsListFragment())
                    .commit();
        }
        return rootView;
    }
}
