/*
 * Upload reply whose data holds the stored file's path.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspUploadFile extends ScmyRspBase {
    public ScmyRspUploadFileData data;
}
