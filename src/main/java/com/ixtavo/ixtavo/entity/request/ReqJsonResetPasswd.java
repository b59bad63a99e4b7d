package com.ixtavo.ixtavo.entity.request;

/**
 * The class only holds the passwords as plain Strings and does nothing else with them.
 */
public class ReqJsonResetPasswd extends ScmyReqBase {
//    username 手机号码
//    oldPwd 旧密码
//    newPwd 新密码
    public String username;
    public String oldPwd;
    public String newPwd;
}
