/*
 * Callback that receives a picked string and an accompanying int.
 */
package com.ixtavo.ixtavo.callback2;

public interface PickListener {

    public void onPicked(String picked, int chosen);

}
