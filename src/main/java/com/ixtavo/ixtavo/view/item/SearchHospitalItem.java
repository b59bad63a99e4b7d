/*
 * Supplies a hospital row for search results by inflating its layout with the inherited inflater.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;

import com.ixtavo.ixtavo.R;

/**
 * 搜索显示的医院条目
 */
public class SearchHospitalItem extends ItemView {

    @Override
    public View createView() {
        return inflater.inflate(R.layout.scmy_item_search_hospital, null);
    }
}
