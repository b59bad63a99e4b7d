/*
 * User info reply whose data nests the profile, a notify map from string keys to integers, and an
 * aboutMe text; sex and docId are boxed, so they stay null when absent, unlike id and isLogin.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.Map;

public class ScmyRspUserInfo extends ScmyRspBase{
    public ScmyRspUserInfoData data;

    public static class ScmyRspUserInfoData {
        public UserInfo info;
        public Map<String, Integer> notify;
        public String aboutMe;

        public static class UserInfo {
            public long id;
            public String username;
            public String nickname;
            public Integer sex;
            public String mobile;
            public String email;
            public String loginToken;
            public String avatar;
            public Integer docId;
            public boolean isLogin;
        }
    }
}
