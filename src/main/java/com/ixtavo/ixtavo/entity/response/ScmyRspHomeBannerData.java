/*
 * Holds one page of banner entries in eles, with pageNo, pageSize and total declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspHomeBannerData {

    public int pageNo;
    public int pageSize;
    public ArrayList<ScmyRspHomeBannerEle> eles;
    public int total;

}
