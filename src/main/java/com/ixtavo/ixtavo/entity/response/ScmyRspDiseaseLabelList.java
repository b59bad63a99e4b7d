/*
 * Response wrapping the disease label list data.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspDiseaseLabelList extends ScmyRspBase {
    public ScmyRspDiseaseLabelListData data;
}
