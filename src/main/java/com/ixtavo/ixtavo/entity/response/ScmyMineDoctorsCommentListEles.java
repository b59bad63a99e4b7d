/*
 * One doctor comment with the doctor's name, department and hospital, plus the reply content;
 * createTime and replyTime are longs.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyMineDoctorsCommentListEles {

    public String name;
    public String content;
    public String replyContent;
    public String department;
    public String prof;
    public String sex;
    public String doctorAvatar;
    public long createTime;
    public long replyTime;
    public String hospital;
    public int commentId;
    public long docId;

}
