/*
 * Paged article request for one doctor, with type preset on each new object.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqDoctorArticle extends ScmyReqPageBase {
    public long docId;
    //type: 文章类型, 固定传值为 3
    public int type = 3;
}
