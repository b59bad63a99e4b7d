/*
 * First step of the password-reset flow: it takes a phone number and an SMS code, requests the
 * code, and verifies it with the server before handing over to the next step. A single status byte
 * holds one bit per field, and its value decides which buttons are enabled. requestSmsCode sends
 * the code request and, on success, runs a 60-second countdown on the SMS button. The forward
 * button writes both fields into the request shared by ScmyForgotActivity and calls
 * ApiClient.forgotPassword. onSelected stores the request back on the activity and asks it to show
 * the next fragment.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyForgotActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqForgot;
import com.ixtavo.ixtavo.entity.request.ScmyReqSmsCode;
import com.ixtavo.ixtavo.entity.response.ScmyRspForgot;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotFragment extends Fragment implements View.OnClickListener, SelectionListener{
    private View rootView;

    private ScmyReqForgot forgotRequest;
    /**
     * Bit 0 is the phone field and bit 1 the SMS-code field; both watchers read and write this one
     * byte.
     */
    private byte status;
    private Pattern phonePattern;
    private Matcher phoneMatcher;
    private EditText usernameEdit, smsCodeEdit;
    private Button forwardButton, smsButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scmy_fragment_content_forgot, container, false);
        if (rootView != null) {
            bindViews();
        }
        return rootView;
    }

    private void bindViews() {
        forgotRequest = ((ScmyForgotActivity)getActivity()).getForgotRequest();
        phonePattern = Pattern.compile(ScmyCoreUtils.PHONE_REGEX);
        forwardButton = (Button) rootView.findViewById(R.id.btn_forgot_forward);
        smsButton = (Button) rootView.findViewById(R.id.btn_forgot_smscode);
        forwardButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        usernameEdit = (EditText) rootView.findViewById(R.id.et_forgot_username);
        smsCodeEdit = (EditText) rootView.findViewById(R.id.et_forgot_smscode);

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The regex result below then sets or clears bit 0 itself, so the phone match
                // decides that bit whatever setBitFlag wrote to it.
                status = ScmyCoreUtils.setBitFlag(s.toString(), 0, status);
                phoneMatcher = phonePattern.matcher(s.toString());
                // find() accepts a match anywhere in the text, so surrounding characters do not
                // prevent a match unless PHONE_REGEX is anchored.
                if (phoneMatcher.find()) {
                    status |= 0b0000_0001;
                } else {
                    status &= 0b1111_1110;
                }
                // status must equal exactly 1. A matching phone with bit 1 clear enables the SMS
                // button, while status 3, a matching phone with bit 1 set, disables it on the next
                // phone edit.
                if (status == 1) {
                    smsButton.setEnabled(true);
                } else {
                    smsButton.setEnabled(false);
                }
            }
        });
        
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                status = ScmyCoreUtils.setBitFlag(s.toString(), 1, status);
                // Forward is enabled only at 0b11, with both the phone bit and the code bit set;
                // this watcher never changes the SMS button.
                if (status == 0b0000_0011) {
                    forwardButton.setEnabled(true);
                } else {
                    forwardButton.setEnabled(false);
                }
            }
        });
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgot_smscode:
                requestSmsCode();
                break;
            case R.id.btn_forgot_forward:
                // Both fields are copied into the shared request only at click time, so later
                // edits are sent only after another click.
                forgotRequest.username = usernameEdit.getText().toString();
                forgotRequest.smsCode = smsCodeEdit.getText().toString();
                ApiClient.forgotPassword(this, forgotRequest);
                break;
        }
    }

    private void requestSmsCode() {
        final ScmyReqSmsCode smsCodeRequest = new ScmyReqSmsCode();
        smsCodeRequest.mobile = usernameEdit.getText().toString();
        smsCodeRequest.smsType = 2;
        ApiClient.sendSmsWithCallback(new SelectionListener() {
            @Override
            public void onSelected(String responseJson) {
                ScmyRspForgot rspForgot = JSON.parseObject(responseJson, ScmyRspForgot.class);
                // On success the button is disabled and a 60000 ms timer ticking every 1000 ms
                // shows the remaining whole seconds; for example 59500 ms left displays 59.
                // onFinish re-enables the button with new text.
                if (rspForgot.errcode == 0) {
                    smsButton.setEnabled(false);
                    new CountDownTimer(60000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            Log.d("test", "" + millisUntilFinished / 1000);
                            smsButton.setText("" + millisUntilFinished / 1000 + " 秒");
                        }

                        public void onFinish() {
                            smsButton.setEnabled(true);
                            smsButton.setText("重新获取");
                        }
                    }.start();
                } else {
                    // On failure the server's errmsg is shown as a toast.
                    Toast.makeText(ScmyCoreUtils.getAppContext(), rspForgot.errmsg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCleared() {

            }
        }, smsCodeRequest);

    }

    @Override
    public void onSelected(String responseJson) {
        ScmyRspForgot forgotResponse = JSON.parseObject(responseJson, ScmyRspForgot.class);
        // Only errcode 9 advances; every other code shows the wrong-code toast. The request is
        // stored back on the activity before the switch, so ForgotConfirmFragment reads the
        // username and smsCode set here.
        if (forgotResponse.errcode == 9) {
            ((ScmyForgotActivity)getActivity()).setForgotRequest(forgotRequest);
            ((ScmyForgotActivity)getActivity()).showNextFragment();
        } else {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCleared() {

    }
}
