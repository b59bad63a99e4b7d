/*
 * Carries a ScmyRspIsLoginData payload in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspIsLogin extends ScmyRspBase {

    public ScmyRspIsLoginData data;

}
