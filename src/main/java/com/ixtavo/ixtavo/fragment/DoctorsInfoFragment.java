/*
 * Hosts the doctor list by placing a DoctorListFragment into its layout's list container, under
 * the tag "doctors_info_list" so other code can find it by that tag. The child is placed only when
 * the base class returned a view.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

/**
 * 医生fragment
 */
public class DoctorsInfoFragment extends BaseLayoutFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_doctors_info;
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {

            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_doctors_info_list, new DoctorListFragment(), "doctors_info_list")
                    .commit();
        }
        return rootView;
    }
}
