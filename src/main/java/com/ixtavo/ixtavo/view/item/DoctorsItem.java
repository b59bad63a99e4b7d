/*
 * Supplies a doctor row view by inflating its layout with the inflater inherited from ItemView.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;

import com.ixtavo.ixtavo.R;

/**
 * 医生条目
 */
public class DoctorsItem extends ItemView {

    public DoctorsItem() {
    }

    @Override
    public View createView() {
        return inflater.inflate(R.layout.scmy_item_doctors, null);
    }
}
