package com.umeng.socialize;

// Stand-in for Umeng share's platform key settings; the keys are not used off-device.
public class PlatformConfig {
    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String secret) {
    }

    public static void setSinaWeibo(String key, String secret) {
    }
}
