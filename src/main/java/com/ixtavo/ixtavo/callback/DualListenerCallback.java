package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.callback2.SelectionSource;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

public class DualListenerCallback<T> extends BaseCallback<String> {
    private RefreshListFragment textListener;
    private SelectionSource messageListener;


    public DualListenerCallback(SelectionSource listener) {
        this.messageListener = listener;
    }

    /**
     * Each constructor sets exactly one listener, so the null checks below decide which single
     * branch runs.
     */
    public DualListenerCallback(RefreshListFragment listener) {
        this.textListener = listener;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (textListener != null) {
            textListener.onSelected(result);
        }
        if (messageListener != null) {
            messageListener.notifySelected(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
