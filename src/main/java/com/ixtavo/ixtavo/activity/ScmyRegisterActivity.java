/*
 * Registration screen built from two fragments inside the register container layout:
 * RegisterTitlebarFragment goes in the register_titlebar slot and RegisterFragment in
 * register_content. Unlike the screens using the common layout, it has its own slot ids.
 * hasNaviBar returns false, and the matching navigation-bar id and factory return 0 and null.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.RegisterFragment;
import com.ixtavo.ixtavo.fragment.RegisterTitlebarFragment;

public class ScmyRegisterActivity extends ScmyBaseActivity {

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
		return R.id.register_titlebar;
	}

	@Override
	public Fragment createTitleBarFragment() {
		return new RegisterTitlebarFragment();
	}

	@Override
	public int getContentId() {
		return R.id.register_content;
	}

	@Override
	public Fragment createContentFragment() {
		return new RegisterFragment();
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
		return R.layout.scmy_layout_container_register;
	}

}
