/*
 * Maps a user's profile and login state to the user_info table through xUtils column annotations.
 * Because uid is unique, there is at most one row per user id; username may not be null.
 */
package com.ixtavo.ixtavo.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "user_info")
public class ScmyUserInfoTable {
    @Column(name = "id", isId = true)
    public int id;

    @Column(name = "uid",property = "unique")
    public long userId;

    @Column(name = "username", property = "NOT NULL")
    public String username;

    @Column(name = "nickname")
    public String nickname;

    @Column(name = "sex")
    public String sex;

    @Column(name = "name")
    public String name;

    @Column(name = "avatar")
    public String avatar;

    @Column(name = "mobile")
    public String mobile;

    @Column(name = "email")
    public String email;

    @Column(name = "loginToken")
    public String loginToken;

    @Column(name = "isLogin")
    public boolean isLogin;

    /**
     * Lets a row be created empty and then filled field by field.
     */
    public ScmyUserInfoTable() {}

    /**
     * Sets every mapped field except id and name, which keep their defaults of 0 and null; pass a
     * non-null username to satisfy the NOT NULL column.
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
