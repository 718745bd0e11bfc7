/*
 * Permission groups and checks built on ContextCompat.checkSelfPermission. arePermissionsGranted
 * is the common path: the named helpers pass one of the constant groups to it and log the result.
 * isPhoneStatePermissionNeeded decides from the API level and the isMiui version code, without
 * looking at grants.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class PermissionUtils2 {
    /**
     * Passing this empty group to arePermissionsGranted yields true, because there is nothing to
     * check.
     */
    public static final String[] NO_PERMISSIONS = new String[]{};
    public static final String[] CAMERA_PERMISSIONS =
            new String[]{Manifest.permission.CAMERA};
    public static final String[] CONTACTS_PERMISSIONS =
            new String[]{Manifest.permission.READ_CONTACTS};
    public static final String[] PHONE_STATE_PERMISSIONS =
            new String[]{Manifest.permission.READ_PHONE_STATE};
    public static final String[] STORAGE_PERMISSIONS =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] CAMERA_STORAGE_PERMISSIONS =
            new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PHONE_STORAGE_PERMISSIONS =
            new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PHONE_LOCATION_PERMISSIONS =
            new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean isLocationGranted(Context context) {
        boolean granted = arePermissionsGranted(context, PermissionUtils2.LOCATION_PERMISSIONS);
        Log.d("PermissionUtils", "isLocationPermissionGranted: " + granted);
        return granted;
    }

    public static boolean arePermissionsGranted(Context context, String... permissions) {
        // Stops at the first denied permission, so later entries in the group are neither checked
        // nor logged.
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        boolean granted =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        Log.d("PermissionUtils", "isPermissionGranted: " + permission + ":" + granted);
        return granted;
    }

    public static boolean isPhoneStateGranted(Context context) {
        boolean granted = arePermissionsGranted(context, PermissionUtils2.PHONE_STATE_PERMISSIONS);
        Log.d("PermissionUtils", "isPhoneStatePermissionGranted: " + granted);
        return granted;
    }

    public static boolean isPhoneStatePermissionNeeded() {
        final int apiLevel = Build.VERSION.SDK_INT;
        // Needed only up to API 28 (P). At exactly P it is not needed on isMiui version code 10 or
        // higher. For example, API 27 gives true, API 29 gives false, and API 28 with code 10
        // gives false.
        boolean needed = apiLevel <= Build.VERSION_CODES.P
                && (!MiuiUtils.isMiui()
                || MiuiUtils.getMiuiVersionCode() < 10
                || apiLevel < Build.VERSION_CODES.P);
        Log.d("PermissionUtils", "isProvidePhoneStatePermission: " + needed);
        return needed;
    }
}
