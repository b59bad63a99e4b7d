/*
 * Hosts the app's main page. setupFragments stacks three tab content fragments in one container
 * and adds a bottom navigation fragment, and a tab is switched by hiding every tab and showing
 * one. onCreate checks the saved login against the server and records the result through
 * ScmyCoreUtils.setLoggedIn. Back needs two presses within five seconds, tracked by exitPressCount
 * and a CountDownTimer that resets it. The base title, navigation and content hooks return false,
 * 0 or null.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqIsLogin;
import com.ixtavo.ixtavo.entity.response.ScmyRspIsLogin;
import com.ixtavo.ixtavo.fragment.HomeSecondContentFragment;
import com.ixtavo.ixtavo.fragment.HomepageFragment;
import com.ixtavo.ixtavo.fragment.MainNavigateFragment;
import com.ixtavo.ixtavo.fragment.MineFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ScmyMainPageActivity extends ScmyBaseActivity {
    private FragmentManager tabFragmentManager;
    /**
     * One map per tab, indexed by the TAB_ constants, with each map holding its content fragment
     * under CONTENT_KEY. initTabs builds it, so it is null before setupFragments runs.
     */
    private ArrayList<HashMap<String, Fragment>> tabs;

    /**
     * Counts Back presses within the current five-second window; onBackPressed keeps it at 0 or 1.
     */
    private int exitPressCount;
    private CountDownTimer exitTimer;

    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";

    /**
     * Indexes into tabs that match the order in which initTabs adds the maps, so reordering either
     * side changes which fragment showTab shows.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean hasNaviBar() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return null;
    }

    @Override
    public int getContentId() {
        return 0;
    }

    @Override
    public Fragment createContentFragment() {
        return null;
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
        return R.layout.scmy_layout_container_mainpage;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so later getIntent calls return the newest one rather than
        // the one that first started the activity.
        setIntent(intent);
    }

    /**
     * When the stored username or token is empty, the flag is set to false locally with no network
     * call. Otherwise the server is asked asynchronously, and the flag changes only when the
     * callback fires, so code that reads it right after onCreate sees whatever was stored before.
     */
    private void checkLoginStatus(){
        String username = ScmyCoreUtils.getUsername();
        String loginToken = ScmyCoreUtils.getLoginToken();
        if(username.equals("")
                || loginToken.equals("")){
            ScmyCoreUtils.setLoggedIn(false);
        } else{
            //是否登录
            ScmyReqIsLogin isLoginRequest = new ScmyReqIsLogin();
            isLoginRequest.username = username;
            isLoginRequest.loginToken = loginToken;
            ApiClient.isLogin(new SelectionListener() {
                @Override
                public void onSelected(String resBody) {
                    // The body is parsed with fastjson, and data.isLogin alone decides the flag.
                    ScmyRspIsLogin response = JSON.parseObject(resBody, ScmyRspIsLogin.class);
                    if(response.data.isLogin){
                        ScmyCoreUtils.setLoggedIn(true);
                    } else{
                        ScmyCoreUtils.setLoggedIn(false);
                    }
                }

                @Override
                public void onCleared() {

                }
            },isLoginRequest);

        }
    }

    /**
     * Does not call super, so the framework's default saving of this activity's view and fragment
     * state does not happen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){
        //do nothing
    }

    //初始化tabs
    @Override
    public void setupFragments(){
        // tabs and tabFragmentManager must be set before hideAllTabs and showFirstTab, which read
        // both.
        initTabs();

        tabFragmentManager = getFragmentManager();
        // All three tab contents go into the same container, R.id.content_mainpage, and only their
        // hidden or shown state decides which one is visible.
        FragmentTransaction transaction = tabFragmentManager.beginTransaction();

        //add tab contents
        transaction.add(
                R.id.content_mainpage,
                tabs.get(TAB_FIRST).get(CONTENT_KEY)
        );
        transaction.add(
                R.id.content_mainpage,
                tabs.get(TAB_SECOND).get(CONTENT_KEY)
        );
        transaction.add(
                R.id.content_mainpage,
                tabs.get(TAB_THIRD).get(CONTENT_KEY)
        );

        //add tab navigate bar
        transaction.add(R.id.bottom_navigate_mainpage, new MainNavigateFragment());

        hideAllTabs();
        showFirstTab();
        transaction.commit();

        // Sets a five-second window with one-second ticks, and onFinish resets exitPressCount so
        // the next Back press starts over. For example, presses at 0 s and 3 s exit, but a second
        // press at 6 s only shows the prompt again.
        exitTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //do nothing currently
            }

            @Override
            public void onFinish() {
                exitPressCount = 0;
                cancel();
            }
        };
    }

    //tab数组
    private void initTabs(){
        // Each call builds fresh fragment instances, so calling this again would leave tabs
        // pointing at fragments that were never added.
        tabs = new ArrayList<>();

        HashMap<String, Fragment> tabFirst = new HashMap<>();
        tabFirst.put(CONTENT_KEY,new HomepageFragment());
        tabs.add(tabFirst);

        HashMap<String, Fragment> tabSecond = new HashMap<>();
        tabSecond.put(CONTENT_KEY, new HomeSecondContentFragment());
        tabs.add(tabSecond);

        HashMap<String, Fragment> tabThird = new HashMap<>();
        tabThird.put(CONTENT_KEY,new MineFragment());
        tabs.add(tabThird);
    }
    //隐藏tab内容
    public void hideAllTabs(){
        // Hides every tab in one transaction; callers pair it with showTab so that exactly one tab
        // is left visible.
        int tabSize = tabs.size();
        FragmentTransaction transaction = tabFragmentManager.beginTransaction();
        for(int i = 0; i < tabSize; i++){
            //set status of content
            transaction.hide(tabs.get(i).get(CONTENT_KEY));
        }
        transaction.commit();
    }
    //隐藏标题栏并显示指定tab内容
    public void showTab(int index) {
        // Shows the chosen tab without hiding the others, so hideAllTabs must run first. The index
        // must be 0 to 2 or tabs.get throws IndexOutOfBoundsException. Every call also hides the
        // outer title bar view.
        FragmentTransaction transaction = tabFragmentManager.beginTransaction();
        findViewById(R.id.titlebar_outter_mainpage).setVisibility(View.GONE);
        transaction.show(tabs.get(index).get(CONTENT_KEY));
        transaction.commit();
    }

    public void showFirstTab(){
        showTab(TAB_FIRST);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a press-again prompt, sets the count to 1 and starts the timer,
        // and a press while the count is 1 finishes the activity. exitTimer is created in
        // setupFragments, so it must exist before Back is pressed.
        if (exitPressCount < 1) {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            ++exitPressCount;
            exitTimer.start();
        } else {
            finish();
        }
    }
}
