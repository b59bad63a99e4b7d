/*
 * Registration form with a phone number, SMS code, password and licence checkbox. Each input's
 * listener sets or clears one bit of validityFlags, and the register button is enabled only when
 * all four bits are set. The SMS button requests a code and starts a 60-second countdown on
 * success. The register button sends a register request with this fragment as its callback. A
 * successful response triggers a login with the same username and encoded password, and a
 * successful login opens the main page activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.entity.request.ScmyReqRegister;
import com.ixtavo.ixtavo.entity.request.ScmyReqSmsCode;
import com.ixtavo.ixtavo.entity.response.ScmyRspRegister;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseLayoutFragment
        implements View.OnClickListener, LoginSuccessListener, SelectionListener {

    private View rootView;
    private EditText usernameInput, smsCodeInput, passwordInput;
    private Button smsButton, registerButton;
    private Pattern phonePattern;
    private Matcher phoneMatcher;
    // Bits: 1 phone valid, 2 sms code filled, 4 password filled, 8 license accepted
    private byte validityFlags;
    private ScmyReqRegister registerRequest;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_register;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Views and listeners are wired only when the base class actually inflated a layout.
            initViews();
        }

        return rootView;
    }

    private void updateRegisterButton() {
        // 0x0f is 1|2|4|8, meaning every condition holds. For example, a valid phone and a filled
        // password with no SMS code gives 0x05, so the button stays disabled.
        if (validityFlags == 0x0f) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
    }

    private void initViews() {
        phonePattern = Pattern.compile(ScmyCoreUtils.PHONE_REGEX);
        usernameInput = (EditText) rootView.findViewById(R.id.et_register_username);
        smsCodeInput = (EditText) rootView.findViewById(R.id.et_register_smscode);
        passwordInput = (EditText) rootView.findViewById(R.id.et_register_passwd);
        CheckBox termCheckbox = (CheckBox) rootView.findViewById(R.id.cb_register_license);
        smsButton = (Button) rootView.findViewById(R.id.btn_register_smscode);
        registerButton = (Button) rootView.findViewById(R.id.btn_register_register);
        smsButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        termCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    validityFlags |= 0x08;
                } else {
                    validityFlags &= 0xf7;
                }
                updateRegisterButton();
            }
        });
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // find() accepts a match anywhere in the text, so how strict this check is depends
                // on whether PHONE_REGEX is anchored.
                phoneMatcher = phonePattern.matcher(editable.toString());
                if (phoneMatcher.find()) {
                    // The SMS button follows phone validity, so editing the number re-enables or
                    // disables it.
                    smsButton.setEnabled(true);
                    validityFlags |= 0x01;
                } else {
                    smsButton.setEnabled(false);
                    validityFlags &= 0xfe;
                }
                updateRegisterButton();
            }
        });

        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text counts. Neither the code nor the password is checked for
                // length or format.
                if (!editable.toString().equals("")) {
                    validityFlags |= 0x02;
                } else {
                    validityFlags &= 0xfd;
                }
                updateRegisterButton();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    validityFlags |= 0x04;
                } else {
                    validityFlags &= 0xfb;
                }
                updateRegisterButton();
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_smscode:
                requestSmsCode();
                break;
            case R.id.btn_register_register:
                submitRegister();
                break;
            default:
                break;
        }
    }

    private void requestSmsCode() {
        ScmyReqSmsCode request = new ScmyReqSmsCode();
        request.mobile = usernameInput.getText().toString();
        request.smsType = 1;
        // An anonymous listener handles the SMS response. The fragment's own onSelected is
        // reserved for the register response.
        ApiClient.sendSmsWithCallback(new SelectionListener() {
            @Override
            public void onSelected(String json) {
                // Only errcode and errmsg of the parsed response are used here.
                ScmyRspRegister response = com.alibaba.fastjson.JSON.parseObject(json, ScmyRspRegister.class);
                if (response.errcode == 0) {
                    smsButton.setEnabled(false);
                    // Ticks every 1000 ms for 60000 ms, and the label shows whole seconds by
                    // integer division. For example, 59999 ms shows 59. On finish, the button is
                    // re-enabled with a retry label.
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.d("test", (millisUntilFinished / 1000) + "");
                            smsButton.setText((millisUntilFinished / 1000) + " 秒");
                        }

                        @Override
                        public void onFinish() {
                            smsButton.setEnabled(true);
                            smsButton.setText("重新获取");
                        }
                    }.start();
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), response.errmsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        }, request);
    }

    private void submitRegister() {
        // Kept in a field because onSelected reuses its username and encoded password for the
        // follow-up login.
        registerRequest = new ScmyReqRegister();
        registerRequest.username = usernameInput.getText().toString();
        // The password is encoded together with the username, and that encoded value is sent
        // unchanged again at login.
        registerRequest.password = ScmyCoreUtils.encodePassword(
                registerRequest.username,
                passwordInput.getText().toString()
        );
        registerRequest.smsCode = smsCodeInput.getText().toString();
        // Passing this routes the register response to onSelected below.
        ApiClient.register(this, registerRequest);
    }

    @Override
    public void onSelected(String json) {
        ScmyRspRegister response = com.alibaba.fastjson.JSON.parseObject(json, ScmyRspRegister.class);
        // A non-zero errcode is shown as a toast and the user stays on the form.
        if (response.errcode != 0) {
            Toast.makeText(ScmyCoreUtils.getAppContext(), response.errmsg, Toast.LENGTH_SHORT).show();
        } else {
            // Register successfully
            // Log in
            ScmyReqLogin loginRequest = new ScmyReqLogin();
            loginRequest.username = registerRequest.username;
            loginRequest.password = registerRequest.password;
            loginRequest.captcha = "123456";
            // The cast gives the argument the static type LoginSuccessListener, so the login
            // result comes back through onSuccess rather than onSelected.
            ApiClient.login((LoginSuccessListener) this, loginRequest);
        }
    }

    @Override
    public void onCleared() {
        // Register failed (network failure)
    }

    @Override
    public void onSuccess() {
        // After login Success, jump to the first page of the app
        startActivity(new Intent(getActivity(), ScmyMainPageActivity.class));
    }
}
