package com.ixtavo.ixtavo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调
 * 必须放在微信包名下
 */
public class WXEntryActivity extends WXCallbackActivity {
}
