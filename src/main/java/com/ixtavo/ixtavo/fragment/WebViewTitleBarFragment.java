/*
 * Title bar for the web page screen. Its title comes from the host intent's "title" extra, and its
 * back button first steps back through the WebView's history, finishing the activity only when
 * there is no page to go back to.
 */
package com.ixtavo.ixtavo.fragment;

import android.view.View;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;

public class WebViewTitleBarFragment extends TitleBarFragment implements View.OnClickListener {

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_base_titlebar;
    }

    @Override
    public int getTitleViewId() {
        return R.id.titlebar_title;
    }

    @Override
    public String getTitle() {
        String title = getActivity().getIntent().getExtras().getString("title");
        // A missing "title" extra gives an empty title rather than null.
        return title == null ? "" : title;
    }

    @Override
    public int getRightButtonId() {
        return R.id.titlebar_left_image;
    }

    @Override
    public int getRightButtonIcon() {
        return R.drawable.back_dark;
    }

    @Override
    public boolean hasRightButton() {
        return true;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Expects the content fragment to be registered under the tag "webview_content" in the
        // same fragment manager; otherwise the lookup returns null.
        WebViewFragment webViewFragment = (WebViewFragment) getFragmentManager().findFragmentByTag("webview_content");

        if(webViewFragment.getWebView().canGoBack()){
            webViewFragment.getWebView().goBack();
        }else{
            getActivity().finish();
        }

    }
}
