/*
 * Adds paging to the base request, so a new object asks for page 1 with 10 items.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqPageBase extends ScmyReqBase {
    public int pageNo = 1;
    public int pageSize = 10;
}
