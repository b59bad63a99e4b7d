/*
 * Builds the disease screen: once its view exists, it puts a DiseaseSearchFragment and a
 * HospitalMapListFragment into their two containers in one transaction.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class DiseaseContentFragment extends BaseLayoutFragment {
    private View rootView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_disease;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // The tags are registered with the activity's fragment manager, which is where
            // DiseaseSearchFragment.onStart looks up "disease_list".
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_disease_searchbar, new DiseaseSearchFragment(), "disease_search")
                    .replace(R.id.fl_disease_list, new HospitalMapListFragment(), "disease_list")
                    .commit();
        }
        return rootView;
    }
}
