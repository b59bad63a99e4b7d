package com.umeng.socialize.bean;

// Stand-in for Umeng share's platform enum (SHARE_MEDIA).
public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
