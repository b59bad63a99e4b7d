/*
 * Hosts the hospital search screen: a search bar, a classify bar and a content frame holding a
 * hospital list stacked with a load-failure view. onCreateView first writes defaults into the
 * activity's shared list request, then creates both content fragments and adds all four children
 * in one transaction. onStart then shows either the list or the failure view, chosen from the
 * activity's network type. HospitalListFragment reads the same request object from
 * ScmyHospitalDirectActivity, so the defaults set here are what it sends.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyBaseActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

public class HospitalDirectFragment extends BaseLayoutFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_hospital_direct;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            // Defaults go into the shared request before the list fragment is created and added,
            // so they are in place when that fragment later reads the object.
            initRequestParams();
            listFragment = new HospitalListFragment();
            // The failure fragment receives the list fragment's tag and shares its frame; it is
            // added under its own distinct tag.
            failureFragment = (LoadFailureFragment) LoadFailureFragment.newInstance("hospital_recomm_list");
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_search_bar, new HospitalSearchBarFragment())
                    .replace(R.id.fl_search_classify, new ClassifyBarFragment())
                    .add(R.id.fl_search_content, listFragment, "hospital_recomm_list")
                    .add(R.id.fl_search_content, failureFragment, "hospital_recomm_list_on_failure")
                    .commit();
        }
        return rootView;
    }

    private RefreshListFragment listFragment;
    private LoadFailureFragment failureFragment;
    private void initRequestParams(){
        ScmyHospitalDirectActivity activity = (ScmyHospitalDirectActivity) getActivity();
        ReqJsonHospitalList request = activity.getHospitalListRequest();
        // sortByDistance is a string; HospitalListFragment compares it with "true" to pick
        // setShowGpi, so "false" here turns that off.
        request.areaId = "1";
        request.sortByDistance = "false";
    }

    @Override
    public void onStart() {
        super.onStart();
        // networkType 0 shows the failure view and hides the list; any other value does the
        // opposite. This runs on each start, after onCreateView has set both fields.
        if(((ScmyBaseActivity) getActivity()).networkType == 0) {
            getChildFragmentManager().beginTransaction()
                    .hide(listFragment)
                    .show(failureFragment)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .hide(failureFragment)
                    .show(listFragment)
                    .commit();
        }
    }

}
