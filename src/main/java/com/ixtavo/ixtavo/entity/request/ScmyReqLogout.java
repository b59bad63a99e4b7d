package com.ixtavo.ixtavo.entity.request;

/**
 * Both fields start null until set.
 */
public class ScmyReqLogout extends ScmyReqBase {
    //    username	手机号码
    public String username;

    //    loginToken	接口登录返回的Token值
    public String loginToken;

}
