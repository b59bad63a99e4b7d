/*
 * Contract for objects that register PickListeners and pass each pick, string and int, to them.
 */
package com.ixtavo.ixtavo.callback2;

public interface PickSource {

    public void notifyPicked(String picked, int chosen);

    public void addPickListener(PickListener listener);

    public void removePickListener(PickListener listener);

}
