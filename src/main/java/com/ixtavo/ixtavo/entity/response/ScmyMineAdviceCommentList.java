/*
 * Response wrapping one page of the user's advice comments.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyMineAdviceCommentList extends ScmyRspBase {

    public ScmyMineAdviceCommentListData data;


}
