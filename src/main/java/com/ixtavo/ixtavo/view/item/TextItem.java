/*
 * Supplies a plain text row view by inflating its layout with the inflater inherited from
 * ItemView.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;

import com.ixtavo.ixtavo.R;

/**
 * 文本条目
 */
public class TextItem extends ItemView {

    public TextItem() {
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.scmy_item_text, null);
    }
}
