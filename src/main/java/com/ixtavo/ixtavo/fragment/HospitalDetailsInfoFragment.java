/*
 * Fills the body of the hospital details screen with the phone, address, transport notes and
 * introduction of the host activity's hospital record. The base class inflates the layout, then
 * the views are bound and their text is set, all within onCreateView. The record must be available
 * from ScmyHospitalInfoDetailsActivity before this view is created.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoDetailsActivity;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalListEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HospitalDetailsInfoFragment extends BaseLayoutFragment {
    View rootView;
    TextView phoneView;
    TextView addressView;
    TextView trafficView;
    TextView introView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_hospitalintro_details_info;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView);
        showHospitalInfo();
        return rootView;
    }

    private void bindViews(View rootView) {
        phoneView = (TextView) rootView.findViewById(R.id.tv_phone);
        introView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_details_info_content);
        addressView = (TextView) rootView.findViewById(R.id.tv_address);
        trafficView = (TextView) rootView.findViewById(R.id.tv_trafic);
    }

    private void showHospitalInfo() {
        // Works only inside ScmyHospitalInfoDetailsActivity; the cast throws under any other host.
        ScmyRspHospitalListEle hospitalInfo = ((ScmyHospitalInfoDetailsActivity) getActivity()).getHospitalInfo();
        // Every one of the four fields gets setText, either its value or the shared placeholder
        // when null or empty, so none keeps the layout's own text.
        if(!TextUtils.isEmpty(hospitalInfo.phone)) {
            phoneView.setText(hospitalInfo.phone);
        } else {
            phoneView.setText("暂无");
        }
        if(!TextUtils.isEmpty(hospitalInfo.address)) {
            addressView.setText(hospitalInfo.address);
        } else {
            addressView.setText("暂无");
        }
        if(!TextUtils.isEmpty(hospitalInfo.intro)) {
            introView.setText(hospitalInfo.intro);
        } else {
            introView.setText("暂无");
        }
        if(!TextUtils.isEmpty(hospitalInfo.traffic)) {
            trafficView.setText(hospitalInfo.traffic);
        } else {
            trafficView.setText("暂无");
        }

    }
}
