/*
 * Request for resetting a forgotten password with an SMS code.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqForgot extends ScmyReqBase {
    //手机号码
    public String username;
    //验证码
    public String smsCode;
    //新密码
    public String password;
}
