/*
 * Holds one page of profile entries in eles, with pageNo, pageSize and total declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspHealthProfileData {

    public ArrayList<ScmyRspHealthProfileEle> eles;
    public int pageNo;
    public int pageSize;
    public int total;

}
