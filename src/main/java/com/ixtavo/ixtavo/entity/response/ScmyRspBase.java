/*
 * Shared response header: request id, sysTime, error code and error message.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspBase {
    public String requestId;
    public long sysTime;
    public int errcode;
    public String errmsg;
}
