/*
 * Carries a page of hospital type entries in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalTypeList extends ScmyRspBase {

    public ScmyRspHospitalTypeListData data;

}
