/*
 * Nickname update request pairing a username with the new nickname.
 */
package com.ixtavo.ixtavo.entity.request;

public class ScmyReqUploadNickname extends ScmyReqBase {
    public String username;
    //    nickname	昵称
    public String nickname;

}
