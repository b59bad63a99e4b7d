/*
 * Request naming the comment to delete and the current user.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqDelComment extends ScmyReqBase {
    //当前用户ID
    public long commentUserId;
    //评论ID
    public int commentId;
}
