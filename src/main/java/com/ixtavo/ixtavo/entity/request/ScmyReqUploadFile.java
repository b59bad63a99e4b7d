/*
 * File upload request that names the user by username.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqUploadFile extends ScmyReqBase {
    public String username;
}
