/*
 * Request callback that sends a successful reply to either a RefreshListFragment or a
 * SelectionSource, whichever was given to the constructor; errors are only logged by BaseCallback.
 */
package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.callback2.SelectionSource;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;

public class DualListenerCallback<T> extends BaseCallback<String> {
    private RefreshListFragment listFragment;
    private SelectionSource selectionSource;


    public DualListenerCallback(SelectionSource listener) {
        this.selectionSource = listener;
    }

    public DualListenerCallback(RefreshListFragment listener) {
        this.listFragment = listener;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Each constructor fills just one of the two fields, so these null checks notify only the
        // target that was given; a null argument notifies neither.
        if (listFragment != null) {
            listFragment.onSelected(result);
        }
        if (selectionSource != null) {
            selectionSource.notifySelected(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }
}
