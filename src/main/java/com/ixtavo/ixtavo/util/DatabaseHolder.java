/*
 * Lazily opens one shared xUtils DbManager for scmy.db and hands that same instance to every
 * caller.
 */
package com.ixtavo.ixtavo.util;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

/**
 * 功能：数据库持有类
 */

public class DatabaseHolder {

    private static DbManager database;

    /**
     * Creation happens under the class lock, so concurrent first calls open only one manager. The
     * schema version is the app's versionCode, so each release with a higher code triggers
     * onUpgrade, which only logs. ScmyCoreUtils.initContext must run before the first call,
     * because the version lookup uses its context.
     */
    public static DbManager getDatabase() {
        synchronized (DatabaseHolder.class) {
            if (database == null) {
                database = x.getDb(new DbManager.DaoConfig()
                        .setDbName("scmy.db")
                        .setDbVersion(ScmyCoreUtils.getAppVersionCode())
                        .setTableCreateListener(new DbManager.TableCreateListener() {
                            @Override
                            public void onTableCreated(DbManager db, TableEntity<?> table) {
                                Log.d("test", "onTableCreated");
                            }
                        })
                        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                            @Override
                            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                                Log.d("test", "onUpgrade");
                            }
                        })
                        .setAllowTransaction(true));
            }
        }
        return database;
    }
}
