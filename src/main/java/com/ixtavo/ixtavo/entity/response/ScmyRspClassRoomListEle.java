/*
 * One class room item with title, cover image, content link and views held as a String; docId is
 * boxed, so it may be null.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspClassRoomListEle {

    public String views;
    public String surfaceImg;
    public String contentUrl;
    public int canComment;
    public long createTime;
    public int sorts;
    public long id;
    public int status;
    public String keywords;
    public int type;
    public String title;
    public Integer docId;

}
