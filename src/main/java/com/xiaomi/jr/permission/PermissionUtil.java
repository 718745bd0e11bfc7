package com.xiaomi.jr.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

/**
 * Helpers over Android's runtime permissions.
 */
public class PermissionUtil {
    /**
     * The group the platform puts the permission in, or null when it has none or is unknown.
     */
    public static String getPermissionGroup(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            return info.group;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
