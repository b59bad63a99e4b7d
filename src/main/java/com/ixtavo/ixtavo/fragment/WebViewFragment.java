/*
 * Hosts a WebView that loads the "url" extra from the activity's intent, with JavaScript and the
 * wide viewport enabled. initWebView finds the views and reads the URL; bindWebClients then starts
 * the load, keeps link navigation inside this WebView and drives a progress bar from the load
 * progress. getWebView exposes the view so a title bar can step back through its history.
 */
package com.ixtavo.ixtavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.view.ScmyWebProgressBar;

public class WebViewFragment extends BaseLayoutFragment{

    private View rootView;

    private WebView webView;
    private ScmyWebProgressBar progressBar;

    private String url;

    /**
     * Used by WebViewTitleBarFragment for back navigation; it returns null before onCreateView has
     * run.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_layout_webview;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if(rootView != null){
            initWebView();
            bindWebClients();
        }

        return rootView;
    }

    private void initWebView() {
        webView = (WebView) rootView.findViewById(R.id.wv_common);
        // getExtras returns null when the intent carries no extras, so this line throws in that
        // case; a missing "url" key gives a null url.
        url = getActivity().getIntent().getExtras().getString("url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        progressBar = (ScmyWebProgressBar) rootView.findViewById(R.id.web_progressbar);
    }

    private void bindWebClients() {
        // The first load starts before the two clients below are attached.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // stays inside it.
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);

                // The bar stays visible for progress values 0 to 99 and is hidden at 100, when the
                // page has finished loading.
                if(newProgress < 100){
                    progressBar.setVisibility(View.VISIBLE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
