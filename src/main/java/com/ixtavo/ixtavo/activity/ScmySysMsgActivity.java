/*
 * System message screen: the common container layout gets SystemMessageTitleBarFragment in its
 * title bar slot and SystemMessageFragment in its content slot. These are the same common slot ids
 * the web screen uses. hasNaviBar is false, and the navigation-bar id and factory return 0 and
 * null to match.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.SystemMessageFragment;
import com.ixtavo.ixtavo.fragment.SystemMessageTitleBarFragment;

public class ScmySysMsgActivity extends ScmyBaseActivity {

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
		return new SystemMessageTitleBarFragment();
	}

	@Override
	public int getContentId() {
		return R.id.fl_common_content;
	}

	@Override
	public Fragment createContentFragment() {
		return new SystemMessageFragment();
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
