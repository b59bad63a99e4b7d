/*
 * Response wrapping one page of the user's doctor comments.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyMineDoctorsCommentList extends ScmyRspBase {

    public ScmyMineDoctorsCommentListData data;

}
