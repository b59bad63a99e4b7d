/*
 * Maps an integer type code to a newly built SelectPopup subclass, so every call returns a fresh
 * popup and nothing is cached or shared between callers.
 */
package com.ixtavo.ixtavo.factory;

import com.ixtavo.ixtavo.view.popup.CityPopup;
import com.ixtavo.ixtavo.view.popup.DiseaseLabelPopup;
import com.ixtavo.ixtavo.view.popup.GenderPopup;
import com.ixtavo.ixtavo.view.popup.HospitalTypePopup;
import com.ixtavo.ixtavo.view.popup.SelectPopup;

public class HolderFactory {

    /**
     * The recognised codes are 0, 1, 2 and 10, so they cannot be used as a dense array index.
     */
    public static final int TYPE_CITY = 0;
    public static final int TYPE_DISEASE_LABEL = 1;
    public static final int TYPE_HOSPITAL_TYPE = 2;
    public static final int TYPE_GENDER = 10;

    /**
     * Any code other than the four constants falls to the default branch, leaving holder at its
     * initial null, so callers must handle a null result.
     */
    public static SelectPopup createHolder(int type) {
        SelectPopup holder = null;
        switch (type) {
            case TYPE_CITY:
                holder = new CityPopup();
                break;
            case TYPE_DISEASE_LABEL:
                holder = new DiseaseLabelPopup();
                break;
            case TYPE_HOSPITAL_TYPE:
                holder = new HospitalTypePopup();
                break;
            case TYPE_GENDER:
                holder = new GenderPopup();
                break;
            default:
                break;
        }
        return holder;
    }
}
