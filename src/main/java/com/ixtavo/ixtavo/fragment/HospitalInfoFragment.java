/*
 * Builds the hospital info page from HospitalIntroFragment in the upper frame and
 * HospitalDeptListFragment in the lower one, inserted once this view is inflated.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HospitalInfoFragment extends BaseLayoutFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_hospital_info;
    }

    private View rootView;
    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            // Added through the parent's fragment manager; the "hospital_info_list" tag lets the
            // department list be found by tag from that manager.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_hospital_info_intro, new HospitalIntroFragment())
                    .replace(R.id.fl_hospital_info_list, new HospitalDeptListFragment(), "hospital_info_list")
                    .commit();
        }
        return rootView;
    }

}
