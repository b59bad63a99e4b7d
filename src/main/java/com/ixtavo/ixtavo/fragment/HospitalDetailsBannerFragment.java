/*
 * Shows the header of the hospital details screen: the name, level, type and logo of the hospital
 * record held by the host ScmyHospitalInfoDetailsActivity. onCreateView lets the base class
 * inflate the layout, binds the four views and then fills them at once. The activity must
 * therefore already hold its hospital record when this fragment's view is created.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoDetailsActivity;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalListEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;

public class HospitalDetailsBannerFragment extends BaseLayoutFragment {
    private View rootView;
    private ImageView logoView;
    private TextView nameView;
    private TextView levelView;
    private TextView typeView;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_hospitalintro_details_banner;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before showHospitalDetails runs, because that method writes into the
        // fields set here.
        bindViews(rootView);
        showHospitalDetails();
        return rootView;
    }

    private void bindViews(View rootView) {
        nameView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_details);
        levelView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_details_level);
        typeView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_details_type);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
    }

    private void showHospitalDetails() {
        // The cast ties this fragment to ScmyHospitalInfoDetailsActivity as host; under any other
        // activity it throws ClassCastException.
        ScmyRspHospitalListEle hospitalInfo = ((ScmyHospitalInfoDetailsActivity) getActivity()).getHospitalInfo();
        // Each text field falls back to the same fixed placeholder string, because
        // TextUtils.isEmpty treats null and "" alike.
        if(!TextUtils.isEmpty(hospitalInfo.name)) {
            nameView.setText(hospitalInfo.name);
        } else {
            nameView.setText("暂无");
        }
        if(!TextUtils.isEmpty(hospitalInfo.level)) {
            levelView.setText(hospitalInfo.level);
        } else {
            levelView.setText("暂无");
        }
        if(!TextUtils.isEmpty(hospitalInfo.type)) {
            typeView.setText(hospitalInfo.type);
        } else {
            typeView.setText("暂无");
        }
        // Glide shows hospital_preview until the logo arrives, then center-crops it into logoView
        // with a cross-fade; with(this) ties the load to this fragment's lifecycle.
        com.bumptech.glide.Glide.with(this).load(hospitalInfo.logourl).placeholder(R.drawable.hospital_preview)
                .centerCrop().crossFade().into(logoView);
    }
}
