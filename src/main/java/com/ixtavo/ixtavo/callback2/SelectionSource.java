/*
 * Contract for registering SelectionListeners and passing a selected string to them; it offers no
 * clear notification.
 */
package com.ixtavo.ixtavo.callback2;

public interface SelectionSource {

    public void notifySelected(String selected);

    public void addListener(SelectionListener listener);

    public void removeListener(SelectionListener listener);

}
