/*
 * Shows the full details of one hospital, with HospitalInfoShareFragment in the title bar and
 * HospitalInfoDetailsFragment in the content area. onCreate rebuilds a ScmyRspHospitalListEle from
 * separate string extras of the launching Intent. Fragments then read that object through
 * getHospitalInfo.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.response.ScmyRspHospitalListEle;
import com.ixtavo.ixtavo.fragment.HospitalInfoDetailsFragment;
import com.ixtavo.ixtavo.fragment.HospitalInfoShareFragment;

public class ScmyHospitalInfoDetailsActivity extends ScmyBaseActivity {
    /**
     * Package-private and null until onCreate. Only the eight string fields assigned in onCreate
     * are filled from the Intent.
     */
    ScmyRspHospitalListEle hospitalInfo;
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasNaviBar() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public int getTitleBarId() {
        return R.id.fl_common_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new HospitalInfoShareFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new HospitalInfoDetailsFragment();
    }

    @Override
    public int getNaviBarId() {
        return 0;
    }

    @Override
    public Fragment createNaviBarFragment() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scmy_layout_container_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalInfo = new ScmyRspHospitalListEle();
        Intent intent = getIntent();
        // Any extra the caller did not put reads as null, so readers of these fields must handle
        // null for each one.
        hospitalInfo.name = intent.getStringExtra("name");
        hospitalInfo.intro = intent.getStringExtra("intro");
        hospitalInfo.phone = intent.getStringExtra("phone");
        hospitalInfo.address = intent.getStringExtra("address");
        hospitalInfo.level = intent.getStringExtra("level");
        hospitalInfo.type = intent.getStringExtra("type");
        hospitalInfo.traffic = intent.getStringExtra("traffic");
        hospitalInfo.logourl = intent.getStringExtra("logourl");
    }
    /**
     * Returns the same instance on every call, so a change made by one reader is visible to the
     * others.
     */
    public ScmyRspHospitalListEle getHospitalInfo(){
        return hospitalInfo;
    }
}
