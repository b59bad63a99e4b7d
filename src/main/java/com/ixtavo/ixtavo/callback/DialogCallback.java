package com.ixtavo.ixtavo.callback;

import android.app.ProgressDialog;
import android.util.Log;

import com.ixtavo.ixtavo.callback2.SelectionListener;

public class DialogCallback<T> extends BaseCallback<String> {
    private SelectionListener callback;

    private ProgressDialog progressDialog;

    /**
     * progressDialog stays null here, so the onFinished() override dismisses nothing.
     */
    public DialogCallback(SelectionListener callback) {
        this.callback = callback;
    }

    public DialogCallback(SelectionListener callback, ProgressDialog progressDialog) {
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        callback.onSelected(result);
    }

    /**
     * The listener gets onCleared with no error details. callback must be non-null for both
     * methods.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        callback.onCleared();
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onWaiting() {

    }

    /**
     * Dismisses the dialog only when one was supplied to the constructor.
     */
    @Override
    public void onFinished() {
        Log.d("test", "req onFinished");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
