/*
 * Holds a single isLogin flag, which reads false when never set.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspIsLoginData {

    public boolean isLogin;

}
