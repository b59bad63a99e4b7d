/*
 * Base of the request types, whose constructor fills the shared client fields once, so timestamp
 * records when the object was created, not when it is sent. os is fixed, osVersion comes from
 * Build.VERSION.RELEASE, the others come from ScmyCoreUtils, and sign is left unset here.
 */
package com.ixtavo.ixtavo.entity.request;

import android.os.Build;

import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class ScmyReqBase {
    public String os;
    public String osVersion;
    public String appVersion;
    public String deviceId;
    public String appkey;
    public String lnglat;
    public String timestamp;
    public String sign;

    public ScmyReqBase() {
        os = ("android");
        //系统版本
        osVersion = (Build.VERSION.RELEASE);
        //当前版本
        appVersion = (ScmyCoreUtils.getAppVersionName());
        //设备号唯一
        deviceId = (ScmyCoreUtils.getDeviceId());
        //秘钥
        appkey = (ScmyCoreUtils.getAppKey());
        //经纬度
        lnglat = (ScmyCoreUtils.getCoordinates());
        //当前时间戳
        timestamp = (ScmyCoreUtils.getCurrentTimestamp());
    }
}
