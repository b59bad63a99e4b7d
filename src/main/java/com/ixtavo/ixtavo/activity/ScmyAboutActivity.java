/*
 * Shows the about screen in the shared container layout, with the title-bar slot as its only
 * filled area. ScmyBaseActivity.setupFragments places AboutFragment in the title-bar frame during
 * onCreate. The content and navigation slots are switched off, so their zero ids and null
 * fragments are never requested.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.AboutFragment;

public class ScmyAboutActivity extends ScmyBaseActivity {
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
        return false;
    }

    @Override
    public int getTitleBarId() {
        return R.id.fl_common_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new AboutFragment();
    }

    @Override
    public int getContentId() {
        return 0;
    }

    @Override
    public Fragment createContentFragment() {
        return null;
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
}
