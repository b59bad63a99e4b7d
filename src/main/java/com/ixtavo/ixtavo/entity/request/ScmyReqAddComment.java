package com.ixtavo.ixtavo.entity.request;

public class ScmyReqAddComment extends ScmyReqBase {
    /**
     * Primitive fields, so unset values go out as 0, not null.
     */
    public int type;
    public long busyId;
    public String content;
    public long commentUserId;
//    type 类型
//    busyId 咨询ID
//    content 评论内容
//    commentUserId 评论人ID
}
