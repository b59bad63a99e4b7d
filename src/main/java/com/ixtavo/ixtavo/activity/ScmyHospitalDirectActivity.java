/*
 * Hospital directory screen in its own layout, with HospitalSearchTitleFragment in the title bar
 * and HospitalDirectFragment in the content area. The activity owns one ReqJsonHospitalList that
 * both fragments can reach through getHospitalListRequest. Any change made through that object by
 * one fragment is therefore seen by the other.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.fragment.HospitalDirectFragment;
import com.ixtavo.ixtavo.fragment.HospitalSearchTitleFragment;

public class ScmyHospitalDirectActivity extends ScmyBaseActivity {
    private ReqJsonHospitalList hospitalListRequest;

    /**
     * Created in the constructor, so it is non-null before onCreate and before any fragment is
     * attached.
     */
    public ScmyHospitalDirectActivity(){
        hospitalListRequest =  new ReqJsonHospitalList();
    }

    public ReqJsonHospitalList getHospitalListRequest() {
        return hospitalListRequest;
    }

    /**
     * Swaps in a new request object; fragments holding the previous instance keep reading that
     * one.
     */
    public void setHospitalListRequest(ReqJsonHospitalList hospitalListRequest) {
        this.hospitalListRequest = hospitalListRequest;
    }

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

    /**
     * These ids belong to scmy_layout_container_hospital_direct, not to the common layout, so they
     * must change together with getLayoutId.
     */
    @Override
    public int getTitleBarId() {
        return R.id.hospital_direct_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new HospitalSearchTitleFragment();
    }

    @Override
    public int getContentId() {
        return R.id.hospital_direct_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new HospitalDirectFragment();
    }


    @Override
    public String getListTag() {
        return "hospital_direct_content";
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
        return R.layout.scmy_layout_container_hospital_direct;
    }
}
