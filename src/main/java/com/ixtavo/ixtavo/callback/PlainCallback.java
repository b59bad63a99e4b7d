package com.ixtavo.ixtavo.callback;

public class PlainCallback<T> extends BaseCallback<String> {

    /**
     * Both methods only defer to BaseCallback, so results and failures are just logged.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
