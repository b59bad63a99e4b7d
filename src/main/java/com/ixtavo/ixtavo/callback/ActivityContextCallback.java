/*
 * Callback for an xUtils request with a String reply that stores the Context given to its
 * constructor; success and failure go through BaseCallback's logging unchanged.
 */
package com.ixtavo.ixtavo.callback;

import android.content.Context;

public class ActivityContextCallback<T> extends BaseCallback<String> {
    private Context context;

    public ActivityContextCallback(Context context) {
        this.context = context;
    }

    /**
     * Adds nothing beyond the BaseCallback logging for either method.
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
