/*
 * Data of an upload reply: the filePath string.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspUploadFileData {
    public String filePath;
}
