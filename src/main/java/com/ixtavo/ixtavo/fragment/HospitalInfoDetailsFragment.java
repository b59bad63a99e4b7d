/*
 * Lays out the hospital details page by placing HospitalDetailsBannerFragment and
 * HospitalDetailsInfoFragment into its two frames once its own view has been inflated.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HospitalInfoDetailsFragment extends BaseLayoutFragment{
    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_hospital_info_details;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            // Uses getFragmentManager, the manager this fragment belongs to, rather than the child
            // manager; replace puts fresh instances in each time the view is created.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fl_hospital_info_details_banner, new HospitalDetailsBannerFragment())
                    .replace(R.id.fl_hospital_info_details_content, new HospitalDetailsInfoFragment())
                    .commit();
        }
        return rootView;
    }

}
