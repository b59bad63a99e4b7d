/*
 * Paged request for the health profiles of one user.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqHealthProfileList extends ScmyReqPageBase {
    //当前用户ID
    public long userId;
}
