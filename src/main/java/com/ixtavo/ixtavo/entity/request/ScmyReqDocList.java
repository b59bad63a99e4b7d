/*
 * Paged doctor list request; boxed filters left null stay unset rather than zero.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqDocList extends ScmyReqPageBase {
    public Integer hid;
    //公司Id
    public Integer departmentId;
    //医生科室Id
    public String name;
    //搜索医生名称or场长擅治病种
    public Long diseaseId;
}
