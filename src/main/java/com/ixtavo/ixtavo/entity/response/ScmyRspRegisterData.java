/*
 * Data of a registration reply: just the username.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspRegisterData {
    public String username;
}
