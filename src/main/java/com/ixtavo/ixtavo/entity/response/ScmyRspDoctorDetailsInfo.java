/*
 * Carries a doctor detail payload in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDoctorDetailsInfo extends ScmyRspBase {

    public ScmyRspDoctorDetailsInfoData data;

}
