/*
 * Second step of the password-reset flow: it collects a new password twice, submits it with the
 * reset request shared by ScmyForgotActivity, and after a successful reset logs the user in and
 * opens the main page. Two text watchers keep one bit per field in filledFlags and enable the
 * confirm button only when both bits are set. The click checks that the fields match, encodes the
 * password with the username and calls ApiClient.forgotPassword. onSelected then issues a login,
 * and onSuccess reacts to it.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyForgotActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqForgot;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.entity.response.ScmyRspForgot;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class ForgotConfirmFragment extends BaseLayoutFragment implements View.OnClickListener, LoginSuccessListener, SelectionListener {
    private ScmyReqForgot forgotRequest;
    private EditText passwordEdit, confirmEdit;
    /**
     * Bit 0 tracks the password field and bit 1 the confirmation field, each updated by
     * ScmyCoreUtils.setBitFlag from that field's text.
     */
    private byte filledFlags;
    private View rootView;
    private Button confirmButton;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_forgot_confirm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            bindViews();
        }
        return rootView;
    }

    private void bindViews() {
        // The same request object filled in on the previous step is reused, so its username and
        // smsCode are already set.
        forgotRequest = ((ScmyForgotActivity)getActivity()).getForgotRequest();
        confirmButton = (Button) rootView.findViewById(R.id.btn_forgot_confirm);
        confirmButton.setOnClickListener(this);

        passwordEdit = (EditText) rootView.findViewById(R.id.et_forgot_confirm_passwd);
        confirmEdit = (EditText) rootView.findViewById(R.id.et_forgot_confirm_passwd_confirm);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filledFlags = ScmyCoreUtils.setBitFlag(s.toString(), 0, filledFlags);
                // Only the value 0b11, with both bits set, enables the button; with just bit 0 set
                // (value 1) it stays disabled.
                if (filledFlags == 0b0000_0011) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        confirmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filledFlags = ScmyCoreUtils.setBitFlag(s.toString(), 1, filledFlags);
                if (filledFlags == 0b0000_0011) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The raw texts are compared before encoding; a mismatch shows a toast and sends nothing.
        if (passwordEdit.getText().toString().equals(confirmEdit.getText().toString())) {
            // The encoded value is stored on the shared request, and onSelected later reuses it as
            // the login password.
            forgotRequest.password = ScmyCoreUtils.encodePassword(forgotRequest.username, confirmEdit.getText().toString());
            ApiClient.forgotPassword(this, forgotRequest);
        } else {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSelected(String responseJson) {
        ScmyRspForgot forgotResponse = JSON.parseObject(responseJson, ScmyRspForgot.class);
        // Only errcode 0 continues; any other code produces no message and no login.
        if (forgotResponse.errcode == 0) {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
            ScmyReqLogin loginRequest = new ScmyReqLogin();
            loginRequest.username = forgotRequest.username;
            loginRequest.password = forgotRequest.password;
            // The SMS code from the first step is sent as the login captcha.
            loginRequest.captcha = forgotRequest.smsCode;
            // The cast passes this fragment as its LoginSuccessListener, so the login result
            // arrives in onSuccess rather than in onSelected.
            ApiClient.login((LoginSuccessListener) this, loginRequest);
        }
    }

    @Override
    public void onCleared() {

    }

    /**
     * Starts the main page without finishing the current activity.
     */
    @Override
    public void onSuccess() {
        //登录成功，跳转到首页
        startActivity(new Intent(getActivity(),ScmyMainPageActivity.class));
    }
}
