/*
 * Compile-time constants for the application id, release build type, empty flavor, version code
 * and name, with DEBUG fixed to false.
 */
package com.ixtavo.ixtavo;

public final class AppConfig {

    public static final String APPLICATION_ID = "com.ixtavo.ixtavo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.2";

    public static final boolean DEBUG = false;
}
