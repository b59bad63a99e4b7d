/*
 * Root of the request callbacks here: implements xUtils ProgressCallback for String replies, logs
 * each result and error message at debug level under TAG, and leaves the other hooks empty for
 * subclasses to override.
 */
package com.ixtavo.ixtavo.callback;

import android.util.Log;

import org.xutils.common.Callback;

public class BaseCallback<T> implements Callback.ProgressCallback<String> {
    public static final String TAG = "ScmyBaseCallback";

    @Override
    public void onSuccess(String result) {
        Log.d(TAG, "请求返回结果: " + result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A throwable with no message is logged as the text null.
        Log.d(TAG, "请求失败: " + ex.getMessage());
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelled) {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onWaiting() {

    }
}
