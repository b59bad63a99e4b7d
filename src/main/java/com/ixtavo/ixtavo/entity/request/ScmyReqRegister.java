/*
 * Registration request with username, password and SMS code.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqRegister extends ScmyReqBase {
    //平台方的真实用户唯一标识
    public String username;
    //密码
    public String password;
    //短信验证码
    public String smsCode;
}
