/*
 * Login screen in its own layout, scmy_layout_container_login. LoginTitlebarFragment goes into
 * R.id.login_titlebar and LoginFragment into R.id.login_content, with no navigation bar.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.LoginFragment;
import com.ixtavo.ixtavo.fragment.LoginTitlebarFragment;

public class ScmyLoginActivity extends ScmyBaseActivity {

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
     * These ids come from the login layout, so they must be kept in step with getLayoutId.
     */
    @Override
    public int getTitleBarId() {
        return R.id.login_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new LoginTitlebarFragment();
    }

    @Override
    public int getContentId() {
        return R.id.login_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new LoginFragment();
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
        return R.layout.scmy_layout_container_login;
    }
}
