/*
 * SMS code request with the target mobile number and an integer smsType.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqSmsCode extends ScmyReqBase {
    //手机号码
    public String mobile;
    public int smsType;
}
