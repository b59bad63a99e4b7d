/*
 * Container for disease search results: after inflating its layout it puts a new
 * DoctorListFragment into the result frame, with refresh and load-more both off.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class DiseaseSearchResultFragment extends BaseLayoutFragment {

    private View rootView;
    private DoctorListFragment resultFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_disease_search_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            resultFragment = new DoctorListFragment();
            // Both switches are set before the transaction commits, so the list starts with
            // neither pull-to-refresh nor load-more.
            resultFragment.setRefreshEnabled(false);
            resultFragment.setLoadMoreEnabled(false);
            getFragmentManager().beginTransaction().replace(R.id.fl_disease_search_result_list, resultFragment).commit();
        }
        return rootView;
    }

}
