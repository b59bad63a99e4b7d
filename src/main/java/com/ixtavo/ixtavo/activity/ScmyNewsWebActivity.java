/*
 * Web page screen that also shows a navigation bar, filled with a NewsCommentFragment in the
 * common navibar slot, while keeping its parent's title bar, content and back-key handling.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.NewsCommentFragment;

public class ScmyNewsWebActivity extends ScmyWebActivity {

	@Override
	public boolean hasNaviBar() {
		return true;
	}

	@Override
	public String getListTag() {
		return "webview_content";
	}

	@Override
	public int getNaviBarId() {
		return R.id.fl_common_navibar;
	}

	@Override
	public Fragment createNaviBarFragment() {
		return new NewsCommentFragment();
	}

}
