/*
 * Holds only a username string, which is null until assigned.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspForgotData {

    public String username;

}
