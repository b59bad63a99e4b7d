package com.ixtavo.ixtavo.callback;

import android.util.Log;

/**
 * Logs results and failure messages. Every other override is empty, so subclasses override only
 * the hooks they need.
 */
public class BaseCallback<T> implements org.a.b.a_2.h<String> {
    public static final String TAG = "ScmyBaseCallback";

    @Override
    public void a(String result) {
        Log.d(TAG, "请求返回结果: " + result);
    }

    @Override
    public void a(Throwable ex, boolean isOnCallback) {
        // getMessage() may be null, in which case the log shows "null".
        Log.d(TAG, "请求失败: " + ex.getMessage());
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(org.a.b.a_2.d_2 request) {
    }

    @Override
    public void a(long total, long current, boolean isDownloading) {
    }

    @Override
    public void b() {

    }
}
