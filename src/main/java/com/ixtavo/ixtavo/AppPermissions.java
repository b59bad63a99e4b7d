/*
 * The nested PushPermissions class holds the push-messaging permission name as a string constant.
 */
package com.ixtavo.ixtavo;

/**
 * 本地权限常量
 */
public final class AppPermissions {

    public static final class PushPermissions {

        public static final String C2D_MESSAGE = "com.ixtavo.ixtavo.permission.C2D_MESSAGE";
    }
}
