/*
 * Response wrapping one page of doctor comments.
 */
package com.ixtavo.ixtavo.entity.response;

 public class ScmyRspDoctorCommentsList extends ScmyRspBase {

    public ScmyRspDoctorCommentsListData data;
}
