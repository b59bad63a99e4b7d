package com.ixtavo.ixtavo.factory;

import com.ixtavo.ixtavo.view.popup.CityPopup;
import com.ixtavo.ixtavo.view.popup.DiseaseLabelPopup;
import com.ixtavo.ixtavo.view.popup.GenderPopup;
import com.ixtavo.ixtavo.view.popup.HospitalTypePopup;
import com.ixtavo.ixtavo.view.popup.SelectPopup;

public class HolderFactory {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    /**
     * The gender popup uses 10, which leaves codes 3 to 9 unused.
     */
    public static final int TYPE_TENTH = 10;

    /**
     * Builds a new popup on every call. Unknown types fall through to default and return null, so
     * callers must check the result.
     */
    public static SelectPopup createHolder(int type) {
        SelectPopup holder = null;
        switch (type) {
            case TYPE_FIRST:
                holder = new CityPopup();
                break;
            case TYPE_SECOND:
                holder = new DiseaseLabelPopup();
                break;
            case TYPE_THIRD:
                holder = new HospitalTypePopup();
                break;
            case TYPE_TENTH:
                holder = new GenderPopup();
                break;
            default:
                break;
        }
        return holder;
    }
}
