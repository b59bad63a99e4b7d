/*
 * Parses a login reply, records in ScmyCoreUtils whether the user is logged in, and passes the raw
 * reply to setBaseUrl only when the reply says so.
 */
package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.entity.response.ScmyRspLogin;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class LoginResultCallback<T> extends BaseCallback<String> {
    private ScmyRspLogin loginInfo;

    public LoginResultCallback(ScmyRspLogin loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * A reply without data counts as logged out.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // The loginInfo given to the constructor is replaced by this parsed reply.
        loginInfo = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspLogin.class);
        ScmyCoreUtils.setLoggedIn(loginInfo.data != null && loginInfo.data.isLogin);
        // Reads back the flag just set, so setBaseUrl runs only when data is present and its
        // isLogin is true.
        if (ScmyCoreUtils.isLoggedIn()) {
            ScmyCoreUtils.setBaseUrl(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
