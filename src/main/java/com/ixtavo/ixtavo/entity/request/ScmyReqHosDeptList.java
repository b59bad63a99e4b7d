/*
 * Paged request listing the departments of one hospital by hid.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqHosDeptList extends ScmyReqPageBase {
    //医院ID
    public long hid;
}
