/*
 * Paged request listing the collect entries of one user.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqCollectList extends ScmyReqPageBase {
    public long userId;
}
