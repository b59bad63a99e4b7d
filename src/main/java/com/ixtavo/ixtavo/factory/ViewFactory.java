/*
 * Builds the view for one grid position by creating the matching item object and returning its
 * getView(). Positions 0 to 5 each map to one fixed item class.
 */
package com.ixtavo.ixtavo.factory;

import android.view.View;

import com.ixtavo.ixtavo.adapter.GridAdapter;
import com.ixtavo.ixtavo.view.item.DoctorsItem;
import com.ixtavo.ixtavo.view.item.GridTextItem;
import com.ixtavo.ixtavo.view.item.HospitalDeptItem;
import com.ixtavo.ixtavo.view.item.NullItem;
import com.ixtavo.ixtavo.view.item.SearchHospitalItem;
import com.ixtavo.ixtavo.view.item.TextItem;

public class ViewFactory {

    /**
     * Only position 5 passes the holder on to its item, and the other cases ignore it. Any
     * position outside 0 to 5 matches no case and returns null. Each call creates a new item
     * object, so no view is reused between calls.
     */
    public static View createView(int position, GridAdapter.GridItemHolder holder) {
        View view = null;
        switch (position) {

            case 0:
                view = new SearchHospitalItem().getView();
                break;
            case 1:
                view = new NullItem().getView();
                break;
            case 2:
                view = new TextItem().getView();
                break;
            case 3:
                view = new HospitalDeptItem().getView();
                break;
            case 4:
                view = new DoctorsItem().getView();
                break;
            case 5:
                view = new GridTextItem(holder).getView();
                break;
        }
        return view;
    }
}
