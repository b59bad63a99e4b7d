/*
 * Paged news list request filtered by article type.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqNewsList extends ScmyReqPageBase {
//    type	文章类型
    public int type;

}
