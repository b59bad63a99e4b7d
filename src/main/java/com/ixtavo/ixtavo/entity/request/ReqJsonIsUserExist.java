/*
 * Request carrying one username, the phone number to check, plus the shared client fields.
 */
package com.ixtavo.ixtavo.entity.request;

public class ReqJsonIsUserExist extends ScmyReqBase {
    public String username;    //检测的手机号
}
