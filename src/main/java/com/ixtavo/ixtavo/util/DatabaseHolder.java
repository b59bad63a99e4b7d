package com.ixtavo.ixtavo.util;

import android.util.Log;

import org.a.b_2;
import org.a.d.d.e;
import org.a.f_2;

/**
 * 功能：数据库持有类
 */

public class DatabaseHolder {

    private static b_2 database;

    public static b_2 getDatabase() {
        synchronized (DatabaseHolder.class) {
            if (database == null) {
                database = f_2.a(new b_2.a_2()
                        .a("scmy.db")
                        .a(ScmyCoreUtils.getAppVersionCode())
                        .a(new b_2.d_2() {
                            @Override
                            public void a(b_2 db, e<?> table) {
                                Log.d("test", "onTableCreated");
                            }
                        })
                        .a(new b_2.c_2() {
                            @Override
                            public void a(b_2 db, int oldVersion, int newVersion) {
                                Log.d("test", "onUpgrade");
                            }
                        })
                        .a(true));
            }
        }
        return database;
    }
}
