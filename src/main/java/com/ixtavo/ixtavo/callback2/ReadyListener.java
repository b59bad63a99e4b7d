/*
 * Argument-free callback for a ReadySource to signal readiness.
 */
package com.ixtavo.ixtavo.callback2;

public interface ReadyListener {

    public void onReady();

}
