/*
 * Callback for a selected string value, or for a selection being cleared.
 */
package com.ixtavo.ixtavo.callback2;

public interface SelectionListener {

    public void onSelected(String selected);

    public void onCleared();

}
