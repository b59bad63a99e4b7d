/*
 * Paged search request filtered by a keyword string.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqDeptSearch extends ScmyReqPageBase {
    public String keyword;
}
