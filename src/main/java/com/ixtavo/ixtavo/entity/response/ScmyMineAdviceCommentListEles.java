/*
 * One advice comment with its content, title, link and cover image.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyMineAdviceCommentListEles {

    public String content;
    public String adviceId;
    public long createTime;
    public String contentUrl;
    public int contentId;
    public String title;
    public String surfaceImg;
}
