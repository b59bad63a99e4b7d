// Stand-in for xUtils 3's x: database, HTTP and image managers; a_2 is x.Ext.
package org.a;

import android.app.Application;

import org.a.f.HttpManager;
import org.a.g.ImageManager;

public class f_2 {
    public static class a_2 {
        static Application app;

        public static void a(Application application) {
            app = application;
        }
    }

    public static b_2 a(b_2.a_2 config) {
        return new b_2(a_2.app, config);
    }

    public static HttpManager d() {
        return new HttpManager();
    }

    public static ImageManager e() {
        return new ImageManager();
    }
}
