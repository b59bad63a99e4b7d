/*
 * Container for the disease screen: once its layout is inflated it puts a DiseaseSearchBarFragment
 * and a DiseaseListFragment into their two frames in one transaction.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

/**
 * 包含疾病搜索栏和疾病列表的Fragment
 */
public class DiseaseContentFragment2 extends BaseLayoutFragment {
    private View rootView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_disease;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView !=null) {
            // The tags disease_search and disease_list are how the two fragments find each other
            // with findFragmentByTag on the same fragment manager, so they must match those
            // lookups.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_disease_searchbar, new DiseaseSearchBarFragment(),"disease_search")
                    .replace(R.id.fl_disease_list, new DiseaseListFragment(),"disease_list")
                    .commit();
        }
        return rootView;
    }

}
