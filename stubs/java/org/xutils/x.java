// Stand-in for xUtils 3's x: database, HTTP and image managers; Ext.init takes the application.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManagerImpl;
import org.xutils.image.ImageManagerImpl;

public class x {
    public static class Ext {
        static Application app;

        public static void init(Application application) {
            app = application;
        }
    }

    public static DbManager getDb(DbManager.DaoConfig config) {
        // A new manager is built on every call here, while xUtils reuses one per DaoConfig.
        return new DbManager(Ext.app, config);
    }

    public static HttpManager http() {
        return new HttpManagerImpl();
    }

    public static ImageManager image() {
        return new ImageManagerImpl();
    }
}
