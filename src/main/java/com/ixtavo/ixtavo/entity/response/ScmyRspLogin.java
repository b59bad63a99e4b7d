/*
 * Carries the logged-in user record in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspLogin extends ScmyRspBase {

    public ScmyRspLoginData data;

}
