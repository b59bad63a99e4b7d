/*
 * Hospital information screen with a title bar, a content area and a bottom menu, filled by
 * HospitalDetailsTitleFragment, HospitalInfoFragment and HospitalInfoMenuFragment. onCreate builds
 * a hospital request and a department-list request for the hospital id passed in the Intent, and
 * fragments read both through the getters. The phone number is stored here through
 * setHospitalPhone and read back through getHospitalPhone.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.request.ScmyReqHosDeptList;
import com.ixtavo.ixtavo.entity.request.ScmyReqHospitalList;
import com.ixtavo.ixtavo.fragment.HospitalDetailsTitleFragment;
import com.ixtavo.ixtavo.fragment.HospitalInfoFragment;
import com.ixtavo.ixtavo.fragment.HospitalInfoMenuFragment;

public class ScmyHospitalInfoActivity extends ScmyBaseActivity {

    /**
     * Stays null until setHospitalPhone is called, since nothing in this class sets it.
     */
    private String hospitalPhone;
    /**
     * Null until onCreate runs; its id comes from the "hospital_id" extra and is 0 when that extra
     * is absent.
     */
    private ScmyReqHospitalList hospitalRequest;
    /**
     * Also null until onCreate; its hid always equals hospitalRequest.id.
     */
    private ScmyReqHosDeptList deptListRequest;

    public void setHospitalPhone(String hospitalPhone) {
        this.hospitalPhone = hospitalPhone;
    }

    public String getHospitalPhone() {
        return hospitalPhone;
    }

    public ScmyReqHospitalList getHospitalRequest() {
        return hospitalRequest;
    }

    public ScmyReqHosDeptList getDeptListRequest() {
        return deptListRequest;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasNaviBar() {
        return true;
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
        return new HospitalDetailsTitleFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new HospitalInfoFragment();
    }

    @Override
    public int getNaviBarId() {
        return R.id.fl_common_navibar;
    }

    @Override
    public Fragment createNaviBarFragment() {
        return new HospitalInfoMenuFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scmy_layout_container_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hospitalRequest = new ScmyReqHospitalList();
        hospitalRequest.id = getIntent().getLongExtra("hospital_id", 0);

        deptListRequest = new ScmyReqHosDeptList();
        // The id is copied after it has been set, so both requests point at the same hospital,
        // e.g. an extra of 42 gives id 42 and hid 42.
        deptListRequest.hid = hospitalRequest.id;

    }
}
