/*
 * Builds a doctor list screen that uses all three slots, with DoctorInfoTitleFragment,
 * DoctorsInfoFragment and ServiceEntryFragment in the title, content and navigation frames. After
 * the base onCreate fills those frames, the intent extras are copied into a ScmyReqDocList that
 * RequestProvider.getRequest serves. The title extra is kept for getTitleText.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback.RequestProvider;
import com.ixtavo.ixtavo.entity.request.ScmyReqBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocList;
import com.ixtavo.ixtavo.fragment.DoctorInfoTitleFragment;
import com.ixtavo.ixtavo.fragment.DoctorsInfoFragment;
import com.ixtavo.ixtavo.fragment.ServiceEntryFragment;

public class ScmyDoctorsInfoActivity extends ScmyBaseActivity implements RequestProvider {
    private ScmyReqDocList docListRequest;
    private String title;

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
        return new DoctorInfoTitleFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DoctorsInfoFragment();
    }

    @Override
    public int getNaviBarId() {
        return R.id.fl_common_navibar;
    }

    @Override
    public Fragment createNaviBarFragment() {
        return new ServiceEntryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scmy_layout_container_common;
    }

    public String getTitleText() {
        // Null when the intent had no extras or no title.
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so getRequest returns null while the base is still setting
        // up the fragments.
        docListRequest = new ScmyReqDocList();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 for a missing key, so a 0 is then turned into null. For example,
            // extras {hid: 5} give hid 5 and departmentId null.
            docListRequest.hid = bundle.getInt("hid");
            docListRequest.departmentId = bundle.getInt("departmentId");
            if (docListRequest.hid == 0) {
                docListRequest.hid = null;
            }
            if (docListRequest.departmentId == 0) {
                docListRequest.departmentId = null;
            }
            // Both getString calls give null when the key is absent.
            docListRequest.name = bundle.getString("keyword");
            title = bundle.getString("title");
        }
    }

    @Override
    public ScmyReqBase getRequest() {
        return docListRequest;
    }
}
