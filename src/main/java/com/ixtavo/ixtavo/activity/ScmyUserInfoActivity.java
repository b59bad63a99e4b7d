/*
 * Personal info screen: the userinfo container layout gets PersonalInfoTitleBarFragment in
 * fl_userinfo_titlebar and UserInfoFragment in fl_userinfo_content. These are slot ids of its own
 * rather than the common ones. hasNaviBar is false, and the navigation-bar id and factory return 0
 * and null to match.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.PersonalInfoTitleBarFragment;
import com.ixtavo.ixtavo.fragment.UserInfoFragment;

public class ScmyUserInfoActivity extends ScmyBaseActivity {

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
		return R.id.fl_userinfo_titlebar;
	}

	@Override
	public Fragment createTitleBarFragment() {
		return new PersonalInfoTitleBarFragment();
	}

	@Override
	public int getContentId() {
		return R.id.fl_userinfo_content;
	}

	@Override
	public Fragment createContentFragment() {
		return new UserInfoFragment();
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
		return R.layout.scmy_layout_container_userinfo;
	}
}
