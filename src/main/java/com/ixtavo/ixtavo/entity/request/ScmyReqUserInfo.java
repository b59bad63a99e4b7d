/*
 * User info request that names the user by a boxed userId.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqUserInfo extends ScmyReqBase {
    public Long userId;
}
