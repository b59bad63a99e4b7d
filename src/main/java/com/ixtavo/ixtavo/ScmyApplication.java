/*
 * Sets up process-wide state in onCreate. The utility context is set first because adapters such
 * as AdvSearchAdapter call ScmyCoreUtils.getAppContext() in their field initializers. After that
 * it starts location, initializes xUtils and registers the QQ, WeChat and Weibo share keys.
 */
package com.ixtavo.ixtavo;

import android.app.Application;

import com.ixtavo.ixtavo.util.LocationManager;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.umeng.socialize.PlatformConfig;

import org.xutils.x;

public class ScmyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化全局工具模块的上下文
        ScmyCoreUtils.initContext(this);

        // 启动定位
        LocationManager.getInstance().start(this);

        // 初始化第三方库
        x.Ext.init(this);

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
    }
}
