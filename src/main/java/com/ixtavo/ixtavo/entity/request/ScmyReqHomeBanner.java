/*
 * Banner request selected by a single integer type.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqHomeBanner extends ScmyReqBase {
    public int type;
}
