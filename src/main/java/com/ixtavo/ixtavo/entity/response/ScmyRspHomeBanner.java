/*
 * Carries a page of banner entries in data, added to whatever ScmyRspBase declares.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHomeBanner extends ScmyRspBase {

    public ScmyRspHomeBannerData data;

}
