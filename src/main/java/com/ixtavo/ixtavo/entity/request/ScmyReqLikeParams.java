/*
 * Request naming one doctor by docId.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqLikeParams extends ScmyReqBase {
    public long docId;
}
