/*
 * Listener that UserLoginCallback calls once a login reply with data is stored.
 */
package com.ixtavo.ixtavo.callback;

/**
 * App登录成功后的回调
 */

public interface LoginSuccessListener {

    void onSuccess();
}
