package com.ixtavo.ixtavo.callback;

public class QuietCallback<T> extends BaseCallback<String> {

    /**
     * Both overloads only defer to BaseCallback, so results and failures are just logged.
     */
    @Override
    public void a(String result) {
        super.a(result);
    }

    @Override
    public void a(Throwable ex, boolean isOnCallback) {
        super.a(ex, isOnCallback);
    }
}
