/*
 * Holds one page of doctor entries in eles, with pageNo, pageSize and total declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDoctorsListData {

    public ArrayList<ScmyRspDoctorsListEle> eles;
    public int pageNo;
    public int pageSize;
    public int total;

}
