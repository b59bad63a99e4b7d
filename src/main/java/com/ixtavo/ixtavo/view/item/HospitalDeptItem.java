/*
 * Supplies a hospital department row view by inflating its layout with the inherited inflater.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;

import com.ixtavo.ixtavo.R;

/**
 * 医院科室条目
 */
public class HospitalDeptItem extends ItemView {

    @Override
    public View createView() {
        return inflater.inflate(R.layout.scmy_item_hospital_dept, null);
    }
}
