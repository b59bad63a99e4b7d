/*
 * Holds a logged-in user record with a long id, string profile fields and the loginToken string.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspLoginData {

    public long id;
    public String nickname;
    public String avatar;
    /**
     * sex is a String here, unlike the int sex in the other classes.
     */
    public String sex;
    public String username;
    public String mobile;
    public String email;
    public String name;
    public boolean isLogin;
    public String loginToken;
}
