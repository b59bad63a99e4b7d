/*
 * Carries a ScmyRspLogoutData payload in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspLogout extends ScmyRspBase {

    public ScmyRspLogoutData data;

}
