/*
 * Collect list page; it declares its own total, pageSize and pageNo instead of extending
 * ScmyPageData.
 */
package com.ixtavo.ixtavo.entity.response;

import com.ixtavo.ixtavo.entity.ScmyRspCollectEle;

import java.util.ArrayList;

public class ScmyRspCollectListData {
    public ArrayList<ScmyRspCollectEle> eles;
    public int total;
    public int pageSize;
    public int pageNo;

}
