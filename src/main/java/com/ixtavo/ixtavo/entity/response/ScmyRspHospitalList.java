/*
 * Carries a page of hospital entries in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalList extends ScmyRspBase {

    public ScmyRspHospitalListData data;

}
