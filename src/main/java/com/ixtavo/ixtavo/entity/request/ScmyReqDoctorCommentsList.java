package com.ixtavo.ixtavo.entity.request;

public class ScmyReqDoctorCommentsList extends ScmyReqPageBase {

    /**
     * Both fields are sent as 0 unless they are set.
     */
    public int type;
    public long busyId;
//    type 评论级别
//    busyId 与评论级别相关的ID
}
