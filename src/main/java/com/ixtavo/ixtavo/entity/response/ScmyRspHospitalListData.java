/*
 * Holds a page of hospital entries in eles; the paging fields come from ScmyPageData instead of
 * being declared here.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspHospitalListData extends ScmyPageData {
    public ArrayList<ScmyRspHospitalListEle> eles;
}
