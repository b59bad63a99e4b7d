/*
 * Builds a grid text cell, reusing the holder's existing view and inflating the layout only when
 * none is held.
 */
package com.ixtavo.ixtavo.view.item;

import android.view.View;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.adapter.GridAdapter;

/**
 * 网格文本条目
 */
public class GridTextItem extends ItemView {

    private GridAdapter.GridItemHolder source;

    public GridTextItem(GridAdapter.GridItemHolder source) {
        this.source = source;
    }

    @Override
    public View createView() {
        // 复用已有视图，没有时才重新加载布局
        View workdayView = source.view;
        // A freshly inflated view is returned but not stored back into source.view.
        if (workdayView == null) {
            workdayView = inflater.inflate(R.layout.scmy_item_grid_text, null);
            TextView workdayTxt = (TextView) workdayView.findViewById(R.id.tv_item_workday);
        }
        return workdayView;
    }
}
