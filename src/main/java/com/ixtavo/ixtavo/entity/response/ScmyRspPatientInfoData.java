/*
 * One page of patient entries; declares its own paging fields instead of extending
 * ScmyRspPageData.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspPatientInfoData {
    public int total;
    public int pageNo;
    public int pageSize;
    public ArrayList<ScmyRspPatientInfoEle> eles;
}
