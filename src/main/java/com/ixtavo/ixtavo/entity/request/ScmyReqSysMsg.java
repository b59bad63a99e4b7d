/*
 * Paged request for one user's system messages.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqSysMsg extends ScmyReqPageBase {
    //    userId	当前用户Id
    public long userId;
}
