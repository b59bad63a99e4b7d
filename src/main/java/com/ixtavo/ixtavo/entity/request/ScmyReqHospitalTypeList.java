/*
 * Request that adds no fields beyond the shared client fields.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqHospitalTypeList extends ScmyReqBase {
}
