/*
 * Callback interface receiving one string of data through onResult.
 */
package com.ixtavo.ixtavo.callback;

public interface ResultListener {

    void onResult(String data);
}
