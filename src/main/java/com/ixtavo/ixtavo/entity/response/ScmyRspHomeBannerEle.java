/*
 * Holds one banner entry with title, image and content link strings; views is a String while
 * status and sorts are ints.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHomeBannerEle {

    public int id;
    public long createTime;
    public String title;
    public String surfaceImg;
    public String contentUrl;
    public String views;
    public int status;
    public int sorts;

}
