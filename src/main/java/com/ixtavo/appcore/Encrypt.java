/*
 * Loads the native appcore library when the class initializes, so getResult runs in native code.
 */
package com.ixtavo.appcore;

public class Encrypt {
  static {
    System.loadLibrary("appcore");
  }
  
  public native String getResult(String str);
}
