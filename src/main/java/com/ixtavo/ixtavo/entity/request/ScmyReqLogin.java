/*
 * Login request with username, password and a captcha string.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqLogin extends ScmyReqBase {
    //    username	手机号码
    public String username;

    //    password	密码
    public String password;
    public String captcha;

}
