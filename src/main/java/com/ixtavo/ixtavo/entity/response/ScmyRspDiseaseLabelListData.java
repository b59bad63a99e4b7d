/*
 * Disease label page that declares its own paging counters rather than extending ScmyPageData.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDiseaseLabelListData {
    public ArrayList<ScmyRspDiseaseLabelListEle> eles;
    public int total;
    public int pageSize;
    public int pageNo;
}
