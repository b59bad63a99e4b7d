/*
 * Order screen that shows only a PlainTitlebarFragment in the title bar of the common container
 * layout. hasContent and hasNaviBar both return false, and the matching id and fragment hooks
 * return 0 and null.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.PlainTitlebarFragment;

public class ScmyMyOrderActivity extends ScmyBaseActivity {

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
        return new PlainTitlebarFragment();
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
