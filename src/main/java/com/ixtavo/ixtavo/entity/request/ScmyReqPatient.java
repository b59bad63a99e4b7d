/*
 * Request selecting one patient record by id.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqPatient extends ScmyReqBase {
    public long id;
}
