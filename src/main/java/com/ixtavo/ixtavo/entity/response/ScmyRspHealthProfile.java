/*
 * Carries a page of health profile entries in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHealthProfile extends ScmyRspBase {

    public ScmyRspHealthProfileData data;

}
