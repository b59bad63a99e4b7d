/*
 * One reply on a floor; replyFloorPage is boxed and may be null, while the other numeric fields
 * default to zero.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyReplyFloorPageEle {

    public int id;
    public int floorType;
    public int replyFloorId;
    public Integer replyFloorPage;
    public String content;
    public int commentUserId;
    public int replyUserId;
    public String commentUserName;
    public String replyUserName;
    public long createTime;

}
