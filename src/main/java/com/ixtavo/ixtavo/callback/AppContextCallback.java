package com.ixtavo.ixtavo.callback;

import android.content.Context;

public class AppContextCallback<T> extends BaseCallback<String> {
    private Context context;

    public AppContextCallback(Context context) {
        this.context = context;
    }

    /**
     * Adds nothing beyond the BaseCallback logging for either overload.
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
