/*
 * Contract for objects that hold ReadyListeners and signal readiness to them through notifyReady.
 */
package com.ixtavo.ixtavo.callback2;

public interface ReadySource {

    public void notifyReady();

    public void addReadyListener(ReadyListener readyListener);

    public void removeReadyListener(ReadyListener readyListener);

}
