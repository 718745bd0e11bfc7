/*
 * Reports whether the app currently holds a permission, checked against the application context;
 * true only when the check returns PERMISSION_GRANTED.
 */
package com.xiaomi.mirec.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(ApplicationStatus.getApplicationContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
