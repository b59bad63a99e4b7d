/*
 * Runs the forgot-password flow in its own layout, with ChangePasswordTitleFragment in the title
 * bar and ForgotFragment in the content area. showNextFragment then swaps in
 * ForgotConfirmFragment. One ScmyReqForgot lives on the activity across both steps, so each step
 * can fill in the same request through getForgotRequest.
 */
package com.ixtavo.ixtavo.activity;

import android.app.Fragment;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.entity.request.ScmyReqForgot;
import com.ixtavo.ixtavo.fragment.ChangePasswordTitleFragment;
import com.ixtavo.ixtavo.fragment.ForgotConfirmFragment;
import com.ixtavo.ixtavo.fragment.ForgotFragment;

public class ScmyForgotActivity extends ScmyBaseActivity {
    /**
     * 忘记密码Activity
     */
    private ScmyReqForgot forgotRequest;


    /**
     * Built in the constructor rather than in onCreate, so the request exists before any fragment
     * can ask for it.
     */
    public ScmyForgotActivity(){
        forgotRequest = new ScmyReqForgot();
    }

    public ScmyReqForgot getForgotRequest() {
        return forgotRequest;
    }

    /**
     * Replaces the shared request; a fragment that already holds the old instance keeps that one.
     */
    public void setForgotRequest(ScmyReqForgot forgotRequest) {
        this.forgotRequest = forgotRequest;
    }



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
        return R.id.forgot_titlebar;
    }

    @Override
    public Fragment createTitleBarFragment() {
        return new ChangePasswordTitleFragment();
    }

    @Override
    public int getContentId() {
        return R.id.forgot_content;
    }

    @Override
    public Fragment createContentFragment() {
        return new ForgotFragment();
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
        return R.layout.scmy_layout_container_forgot;
    }

    /**
     * Uses replace without adding a back stack entry, so the fragment back stack holds no way back
     * to ForgotFragment. It targets R.id.forgot_content, the same container that getContentId
     * returns.
     */
    public void showNextFragment() {
        fragmentManager.beginTransaction()
                .replace(R.id.forgot_content, new ForgotConfirmFragment())
                .commit();
    }
}
