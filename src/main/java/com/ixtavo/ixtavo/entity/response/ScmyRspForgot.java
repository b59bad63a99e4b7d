/*
 * Carries a ScmyRspForgotData payload in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspForgot extends ScmyRspBase {

    public ScmyRspForgotData data;

}
