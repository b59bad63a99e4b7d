/*
 * Focusable popup that only shows the date-picker layout, sized to wrap its content; it has no
 * callbacks or date handling of its own.
 */
package com.ixtavo.ixtavo.view.popup;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class DatePickerPopup extends PopupWindow {

    /**
     * Field initializers run before the constructor body, so the inflater already exists when
     * setupContent uses it.
     */
    private LayoutInflater inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());

    public DatePickerPopup() {
        setupContent();
    }

    private void setupContent() {
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(inflater.inflate(R.layout.scmy_layout_datepicker, null));
    }
}
