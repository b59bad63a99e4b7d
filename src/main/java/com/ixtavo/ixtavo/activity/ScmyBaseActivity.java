/*
 * Base screen for activities built from one layout with up to three fragment slots: title bar,
 * content and navigation bar. onCreate locks portrait, inflates the subclass layout, tints the
 * status bar, records the network type and then fills the slots. The inflate must come first
 * because setupFragments finds each slot frame with findViewById. Subclasses answer the
 * has/get/create hooks and may override the tag getters, which default to empty strings.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class ScmyBaseActivity extends AppCompatActivity {
    /**
     * 0 when there is no active network, 1 for Wi-Fi and 2 for any other connection type;
     * checkNetwork sets it during onCreate.
     */
    public int networkType = 0;
    public FragmentManager fragmentManager;
    public static final String TAG = "ScmyBaseActivity";

    public String getTitleTag() {
        return "";
    }

    public String getListTag() {
        return "";
    }

    public String getNaviTag() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        setupStatusBar();
        fragmentManager = getFragmentManager();

        checkNetwork();

        setupFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so that Umeng analytics can measure each session of this
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void checkNetwork() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is connected; the user is then told
        // with a short toast built on the application context.
        if (connMgr.getActiveNetworkInfo() == null ) {
            networkType = 0;
            Toast.makeText(ScmyCoreUtils.getAppContext(), "连接失败, 请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            if (connMgr.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = 1;
            } else {
                networkType = 2;
            }
        }
    }

    /**
     * Each enabled slot has its frame made visible and its fragment swapped in with replace, all
     * in one transaction committed at the end. The id and factory of a disabled slot are never
     * called, which is why subclasses can return 0 and null for them.
     */
    public void setupFragments() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (hasTitleBar()) {
            int titleBarId = getTitleBarId();
            findViewById(titleBarId).setVisibility(View.VISIBLE);
            transaction.replace(titleBarId, createTitleBarFragment(), getTitleTag());
        }
        if (hasContent()) {
            int contentId = getContentId();
            findViewById(contentId).setVisibility(View.VISIBLE);
            transaction.replace(contentId, createContentFragment(), getListTag());
        }
        if (hasNaviBar()) {
            int naviBarId = getNaviBarId();
            findViewById(naviBarId).setVisibility(View.VISIBLE);
            transaction.replace(naviBarId, createNaviBarFragment(), getNaviTag());
        }
        transaction.commit();
    }

    /**
     * Each slot is described by three hooks. The flag decides whether setupFragments touches the
     * slot at all, and the frame id and new fragment are requested only when the flag is true.
     */
    public abstract boolean hasTitleBar();
    //id of titlebar to put fragment
    public abstract int getTitleBarId();
    //create fragment
    public abstract Fragment createTitleBarFragment();

    public abstract boolean hasNaviBar();
    //id of navibar to put fragment
    public abstract int getNaviBarId();
    //create fragment
    public abstract Fragment createNaviBarFragment();

    public abstract boolean hasContent();
    //id of list to put fragment
    public abstract int getContentId();
    //create fragment
    public abstract Fragment createContentFragment();

    public abstract int getLayoutId();


    private void setupStatusBar() {
        // From KitKat on, a tint view colored colorPrimaryDark is drawn behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }
}
