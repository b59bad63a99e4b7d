/*
 * Response wrapping one page of comments.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspCommentsList extends ScmyRspBase {
    public ScmyRspCommentsListData data;
}
