/*
 * Holds one page of rows in eles, with pageNo, pageSize and total declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspHospitalDeptListData {

    public ArrayList<ScmyRspHospitalDeptListEle> eles;
    public int pageNo;
    public int pageSize;
    public int total;

}
