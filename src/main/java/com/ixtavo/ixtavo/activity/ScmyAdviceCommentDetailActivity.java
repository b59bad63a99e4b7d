/*
 * Lays out a comment detail screen in the shared container: NewsCommentDetailFragment fills the
 * title-bar frame and DoctorCommentsListFragment fills the content frame. The base setupFragments
 * makes both frames visible and swaps the fragments in with empty tags. The navigation slot is
 * off, so its zero id and null fragment are never read.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.DoctorCommentsListFragment;
import com.ixtavo.ixtavo.fragment.NewsCommentDetailFragment;

public class ScmyAdviceCommentDetailActivity extends ScmyBaseActivity{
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
        return new NewsCommentDetailFragment();
    }

    @Override
    public int getContentId() {
        return R.id.fl_common_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new DoctorCommentsListFragment();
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
