/*
 * One comment in a list, with its author, reply target and a nested page of replies; replyFloorId
 * and replyUserId are boxed and may be null.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyCommentsListEle {
    public String commentAvatar;
    //回复人头像地址
    public int commentUserId;
    //回复人用户ID
    public String commentUserName;
    //回复人
    public String content;
    //内容
    public long createTime;
    //创建时间
    public int floorType;
    //回复楼类型
    public int id;
    public Integer replyFloorId;
    //被回复楼栋
    public ScmyReplyFloorPage replyFloorPage;
    public Integer replyUserId;
    //被回复人用户ID
    public String replyUserName;
    //被回复人用户昵称
}
