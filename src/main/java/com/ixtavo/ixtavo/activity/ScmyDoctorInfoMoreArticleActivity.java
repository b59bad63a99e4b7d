/*
 * Shows the more-articles screen in the shared container: MoreArticlesFragment goes into the
 * title-bar frame and DoctorArticleListFragment into the content frame. The base setupFragments
 * places both during onCreate. The navigation slot is off, so its zero id and null fragment are
 * never requested.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.DoctorArticleListFragment;
import com.ixtavo.ixtavo.fragment.MoreArticlesFragment;

public class ScmyDoctorInfoMoreArticleActivity extends ScmyBaseActivity {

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
        return new MoreArticlesFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DoctorArticleListFragment();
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
