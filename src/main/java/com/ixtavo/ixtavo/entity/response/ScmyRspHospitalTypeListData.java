/*
 * Holds one page of type entries in eles, with pageNo, pageSize and total declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspHospitalTypeListData {

    public ArrayList<ScmyRspHospitalTypeListEle> eles;
    public int pageNo;
    public int pageSize;
    public int total;

}
