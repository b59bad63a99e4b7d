/*
 * Request for adding a collect entry; the boxed fields stay null until set.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqAddCollect extends ScmyReqBase {
    public Long userId;
    public Long collectId;
    public Integer type;
}
