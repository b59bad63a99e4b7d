/*
 * Request callback that logs the reply twice, through BaseCallback and under the test tag, then
 * passes it to ScmyCoreUtils.syncServerTime; errors are only logged.
 */
package com.ixtavo.ixtavo.callback;

import android.util.Log;

import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class SyncTimeCallback<T> extends BaseCallback<String> {

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Log.d("test", "同步时间 result: " + result);
        ScmyCoreUtils.syncServerTime(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
