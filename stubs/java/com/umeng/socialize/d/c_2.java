package com.umeng.socialize.d;

// Stand-in for Umeng share's platform enum (SHARE_MEDIA).
public enum c_2 {
    QQ, SINA, WEIXIN
}
