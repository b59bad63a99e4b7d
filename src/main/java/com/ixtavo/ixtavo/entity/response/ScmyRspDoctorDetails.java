/*
 * Response wrapping doctor details data.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDoctorDetails extends ScmyRspBase {
    public ScmyRspDoctorDetailsData data;

}
