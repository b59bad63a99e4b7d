/*
 * Empty item whose createView returns null, supplying no view.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;

/**
 * 空条目
 */
public class NullItem extends ItemView {

    public NullItem() {
    }

    @Override
    public View createView() {
        return null;
    }
}
