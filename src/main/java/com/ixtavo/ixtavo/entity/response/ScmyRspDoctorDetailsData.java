/*
 * Doctor details page that declares its own paging counters instead of extending ScmyPageData.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDoctorDetailsData {
    public int total;
    public int pageSize;
    public int pageNo;
    public ArrayList<ScmyRspDoctorDetailsEle> eles;
}
