/*
 * Patient info reply whose data holds one page of patient entries.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspPatientInfo extends ScmyRspBase {
    public ScmyRspPatientInfoData data;
}
