/*
 * Shows one health profile, with HealthProfileTitleFragment in the title bar and
 * HealthProfileDetailsFragment in the content area of the common container layout. No navigation
 * bar is used, so its hooks return false, 0 and null.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.HealthProfileDetailsFragment;
import com.ixtavo.ixtavo.fragment.HealthProfileTitleFragment;

public class ScmyHealthProfileDetailsActivity extends ScmyBaseActivity {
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
        return new HealthProfileTitleFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new HealthProfileDetailsFragment();
    }

    /**
     * The zero id goes with the null fragment below, consistent with hasNaviBar returning false.
     */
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

}
