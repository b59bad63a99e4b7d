/*
 * Empty subclass that inherits the Umeng Weibo share callback handling unchanged.
 */
package com.ixtavo.ixtavo;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
