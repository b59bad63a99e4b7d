/*
 * Request callback that logs through BaseCallback, then hands the raw reply text to a SelectPopup
 * through loadData; errors are only logged.
 */
package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.view.popup.SelectPopup;

public class DelegatingCallback<T> extends BaseCallback<String> {
    private SelectPopup listener;

    public DelegatingCallback(SelectPopup listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // listener must be non-null here.
        listener.loadData(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
