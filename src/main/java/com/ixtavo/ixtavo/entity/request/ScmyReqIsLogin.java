/*
 * Login status request pairing a username with its login token.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqIsLogin extends ScmyReqBase {
    //平台方的真实用户唯一标识
    public String username;
    //接口返回的登录凭证
    public String loginToken;
}
