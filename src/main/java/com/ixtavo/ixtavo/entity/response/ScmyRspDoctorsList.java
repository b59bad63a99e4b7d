/*
 * Carries one page of doctor list entries in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDoctorsList extends ScmyRspBase {

    public ScmyRspDoctorsListData data;

}
