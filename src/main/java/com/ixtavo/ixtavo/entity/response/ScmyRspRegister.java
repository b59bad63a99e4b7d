/*
 * Registration reply whose data carries only the registered username.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspRegister extends ScmyRspBase {
    public ScmyRspRegisterData data;
}
