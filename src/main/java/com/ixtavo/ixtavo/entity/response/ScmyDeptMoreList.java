/*
 * Response wrapping one page of department list entries.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyDeptMoreList extends ScmyRspBase {
    public ScmyDeptMoreListData data;

}
