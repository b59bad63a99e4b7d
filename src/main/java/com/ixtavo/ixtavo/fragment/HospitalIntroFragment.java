/*
 * Header of the hospital info page: it requests one hospital through ApiClient.getHospital, using
 * the host activity's request, and gets the JSON reply back through SelectionListener.onSelected.
 * The first element of the reply fills the level, phone, address and logo, and its phone goes to
 * ScmyHospitalInfoActivity for the bottom menu to dial. Tapping the profile row opens
 * ScmyHospitalInfoDetailsActivity with that element's fields as extras; until a reply with an
 * element has been parsed, the tap does nothing. The host must be ScmyHospitalInfoActivity, or the
 * casts throw.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoDetailsActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalList;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalListEle;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;

public class HospitalIntroFragment extends BaseLayoutFragment implements View.OnClickListener, SelectionListener {
    /**
     * Holds the header views so onSelected can write into them when the reply arrives.
     */
    private class IntroViews {
        TextView levelView;
        TextView phoneView;
        TextView addressView;
        ImageView logoView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_sub_content_hospitalintro;
    }

    private IntroViews views;
    private LinearLayout profLayout;
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            // Views are bound before the request is sent, so onSelected finds the holder ready.
            initViews();
            ApiClient.getHospital(this, ((ScmyHospitalInfoActivity)getActivity()).getHospitalRequest());
        }
        return rootView;
    }

    private View rootView;
    private void initViews(){
        views = new IntroViews();
        TextView levelView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_level);
        TextView phoneView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_phone);
        TextView addressView = (TextView) rootView.findViewById(R.id.tv_hospital_intro_address);
        ImageView logoView = (ImageView) rootView.findViewById(R.id.iv_hospital_intro_logo);
        profLayout = (LinearLayout) rootView.findViewById(R.id.ll_hospital_prof);
        // The local lookups are copied into the holder, and the profile row gets this fragment as
        // its click listener.
        views.addressView = addressView; views.phoneView = phoneView; views.levelView = levelView; views.logoView = logoView;
        profLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Log.d("test", "onClick : " + v);
        switch (v.getId()){
            case R.id.ll_hospital_prof:
                openDetails();
                break;
            default:
                break;
        }
    }
    /**
     * Sends the first element's fields under the keys name, intro, phone, address, level, type,
     * traffic and logourl; with no parsed list, no activity is started.
     */
    private void openDetails(){
        Intent intent = new Intent(getActivity(), ScmyHospitalInfoDetailsActivity.class);
        ScmyRspHospitalListEle hospitalInfo = null;
        if (null != hospitalList) {
            hospitalInfo =  hospitalList.data.eles.get(0);
            intent.putExtra("name", hospitalInfo.name);
            intent.putExtra("intro", hospitalInfo.intro);
            intent.putExtra("phone", hospitalInfo.phone);
            intent.putExtra("address", hospitalInfo.address);
            intent.putExtra("level", hospitalInfo.level);
            intent.putExtra("type", hospitalInfo.type);
            intent.putExtra("traffic", hospitalInfo.traffic);
            intent.putExtra("logourl", hospitalInfo.logourl);
            startActivity(intent);
        }
    }

    /**
     * Null until a reply with at least one element is parsed, and set back to null for an empty
     * reply; openDetails checks it.
     */
    ScmyRspHospitalList hospitalList;
    /**
     * Only eles.get(0) is shown. A reply without the hospital leaves the header empty and
     * hospitalList null. The element's phone is stored on the activity for
     * HospitalInfoMenuFragment to dial.
     */
    @Override
    public void onSelected(String jsonString) {
        // fastjson maps the JSON text onto ScmyRspHospitalList and its nested data and eles.
        hospitalList = com.alibaba.fastjson.JSON.parseObject(jsonString, ScmyRspHospitalList.class);
        if (hospitalList.data == null || hospitalList.data.eles.isEmpty()) {
            hospitalList = null;
            return;
        }
        ScmyRspHospitalListEle hospitalInfo = hospitalList.data.eles.get(0);
        // The placeholder here is hospital_default, unlike hospital_preview in the details banner.
        com.bumptech.glide.Glide.with(this).load(hospitalInfo.logourl).placeholder(R.drawable.hospital_default)
                .centerCrop().crossFade().into(views.logoView);
        views.levelView.setText(hospitalInfo.level);
        views.phoneView.setText(hospitalInfo.phone);
        views.addressView.setText(hospitalInfo.address);
        ((ScmyHospitalInfoActivity)getActivity()).setHospitalPhone(hospitalInfo.phone);
    }

    /**
     * A failed request leaves the header views and hospitalList as they were.
     */
    @Override
    public void onCleared() {

    }
}
