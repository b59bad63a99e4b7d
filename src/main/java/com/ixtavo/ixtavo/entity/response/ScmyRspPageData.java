/*
 * Paging fields of a list reply; ScmyRspSysMsgData extends it.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspPageData {
    public int total;
    public int pageNo;
    public int pageSize;
}
