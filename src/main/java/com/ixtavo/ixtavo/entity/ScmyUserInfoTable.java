package com.ixtavo.ixtavo.entity;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

@b_2(a = "user_info")
public class ScmyUserInfoTable {
    @a_2(a = "id", c = true)
    public int id;

    @a_2(a = "uid",b = "unique")
    public long userId;

    @a_2(a = "username", b = "NOT NULL")
    public String username;

    @a_2(a = "nickname")
    public String nickname;

    @a_2(a = "sex")
    public String sex;

    @a_2(a = "name")
    public String name;

    @a_2(a = "avatar")
    public String avatar;

    @a_2(a = "mobile")
    public String mobile;

    @a_2(a = "email")
    public String email;

    @a_2(a = "loginToken")
    public String loginToken;

    @a_2(a = "isLogin")
    public boolean isLogin;

    public ScmyUserInfoTable() {}

    /**
     * Argument order is userId, username, nickname, sex, avatar, mobile, email, loginToken,
     * isLogin. The name field is not set by this constructor.
     */
    public ScmyUserInfoTable(long userId, String username, String nickname,String sex,String avatar,String mobile,String email,  String loginToken,boolean isLogin) {
        this.userId = userId;
        this.username = username;

        this.nickname=nickname;
        this.sex=sex;
        this.avatar=avatar;
        this.mobile=mobile;
        this.email=email;


        this.loginToken=loginToken;
        this.isLogin=isLogin;
    }
}
