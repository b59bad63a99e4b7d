/*
 * Generic web page screen: WebViewTitleBarFragment sits above a WebViewFragment in the common
 * container layout, with no navigation bar unless a subclass adds one. The back key first walks
 * back through the web view's history and only leaves the screen when there is none.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.WebViewFragment;
import com.ixtavo.ixtavo.fragment.WebViewTitleBarFragment;

public class ScmyWebActivity extends ScmyBaseActivity {
	
	@Override
	public boolean hasTitleBar() {
		return true;
	}

	//新闻资讯-详情界面时重写该方法,返回true.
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
		return new WebViewTitleBarFragment();
	}

	@Override
	public int getContentId() {
		return R.id.fl_common_content;
	}

	@Override
	public Fragment createContentFragment() {
		return new WebViewFragment();
	}

	@Override
	public String getListTag() {
		return "webview_content";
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
	
	@Override
	public void onBackPressed() {
		// Finds the WebViewFragment by the tag "webview_content", the same literal that getListTag
		// returns here and in ScmyNewsWebActivity.
		WebViewFragment webViewFragment = (WebViewFragment) getFragmentManager().findFragmentByTag("webview_content");
		// canGoBack is true while the web view has earlier pages in its history. Only when it is
		// false does the back key fall through to the activity's default handling.
		if (webViewFragment.getWebView().canGoBack()) { 
			webViewFragment.getWebView().goBack();
        } else {
        	 super.onBackPressed();
        }
	};
}
