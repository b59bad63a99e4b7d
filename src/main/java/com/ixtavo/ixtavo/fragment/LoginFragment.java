/*
 * Runs the login form. Two text watchers keep a two-bit validity flag and enable the login button
 * only when the username matches the phone pattern and the password is not empty. The clicks open
 * registration or password recovery, toggle password masking, or send a login request. The
 * request's password is encoded from the username and password, and this fragment is the
 * LoginSuccessListener, whose onSuccess closes the host activity.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyForgotActivity;
import com.ixtavo.ixtavo.activity.ScmyRegisterActivity;
import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends Fragment implements View.OnClickListener,LoginSuccessListener {
    private View rootView;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private RelativeLayout maskLayer;
    private ImageView passwordMaskIcon;
    /**
     * Starts true to match the masked icon state that togglePasswordVisibility flips from.
     */
    private boolean passwordHidden = true;
    private Button loginButton;
    private Pattern phonePattern;
    private Matcher phoneMatcher;
    // bit 0: username matches the phone pattern, bit 1: password not empty
    private byte validState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scmy_fragment_content_login,container,false);
        if (rootView != null) {
            initViews();
        }
        return rootView;
    }
    /**
     * Example: a valid phone with an empty password gives 1 and keeps the button disabled; typing
     * a password sets bit 1, making 3, which enables it. Any other value disables it.
     */
    private void updateLoginButton() {
        if (validState == 3) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    private void initViews() {
        Button regButton = (Button) rootView.findViewById(R.id.btn_login_register);
        Button forgotButton = (Button) rootView.findViewById(R.id.btn_login_forgot);
        loginButton = (Button) rootView.findViewById(R.id.btn_login_login);
        maskLayer = (RelativeLayout) rootView.findViewById(R.id.rl_login_mask);
        usernameEdit = (EditText) rootView.findViewById(R.id.et_login_username);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_login_passwd);
        passwordMaskIcon = (ImageView) rootView.findViewById(R.id.iv_login_passwd_mask);
        regButton.setOnClickListener(this);
        forgotButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        maskLayer.setOnClickListener(this);
        phonePattern = Pattern.compile(ScmyCoreUtils.PHONE_REGEX);
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 0 is then set or cleared from the phone match below, so after this watcher
                // bit 0 reflects only that match.
                validState = ScmyCoreUtils.setBitFlag(s.toString(), 0, validState);
                phoneMatcher = phonePattern.matcher(s.toString());
                // find() succeeds on a match anywhere in the text, so the whole input has to match
                // only if PHONE_REGEX itself is anchored.
                if (phoneMatcher.find()) {
                    validState |= 1;
                } else {
                    validState &= ~1;
                }
                updateLoginButton();
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password sets bit 1; the password's content is not checked here.
                if (!s.toString().equals("")) {
                    validState |= 2;
                } else {
                    validState &= ~2;
                }
                updateLoginButton();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_mask:
                togglePasswordVisibility();
                break;
            case R.id.btn_login_login:
                login();
                break;
            case R.id.btn_login_register:
                openRegister();
                break;
            case R.id.btn_login_forgot:
                openForgot();
                break;
            default:
                break;
        }
    }

    private void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordMaskIcon.setImageResource(R.drawable.icon_unmask_passwd);
            passwordHidden = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordMaskIcon.setImageResource(R.drawable.icon_mask_passwd);
            passwordHidden = true;
        }
        // Moves the cursor to the end after the transformation changes, so typing continues after
        // the existing characters.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    /**
     * Blank fields are rejected here with a toast as well, independently of the button's enabled
     * state.
     */
    private void login() {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!username.equals("") && !password.equals("")) {
            ScmyReqLogin request = new ScmyReqLogin();
            request.username = username;
            // The encoded value depends on both fields, so the same password gives different
            // values for different usernames.
            request.password = ScmyCoreUtils.encodePassword(username, password);
            request.captcha = "123456";
            ApiClient.login(this, request);
        } else {
            Toast.makeText(ScmyCoreUtils.getAppContext(), "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void openRegister() {
        startActivity(new Intent(getActivity(), ScmyRegisterActivity.class));
    }
    private void openForgot() {
        startActivity(new Intent(getActivity(), ScmyForgotActivity.class));
    }

    /**
     * Called by the login request through LoginSuccessListener; finishing the activity returns the
     * user to the previous screen.
     */
    @Override
    public void onSuccess() {
        getActivity().finish();
    }
}
