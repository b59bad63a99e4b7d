/*
 * Carries a page of department rows in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHospitalDeptList extends ScmyRspBase {

    public ScmyRspHospitalDeptListData data;

}
