/*
 * Paging counters that page-data classes inherit: total, pageSize and pageNo.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyPageData {
    public int total;
    public int pageSize;
    public int pageNo;
}
