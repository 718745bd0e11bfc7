/*
 * Gates VideosActivity's camera step behind the CAMERA and RECORD_AUDIO permissions.
 * checkCameraPermissionWithPermissionCheck calls checkCameraPermission at once when both are held;
 * otherwise it requests them with code 0. VideosActivity must forward its permission result here.
 * The result handler calls checkCameraPermission on a full grant, neverAskCamera when the request
 * is denied with no rationale to show, and refuseCameraPermission for any other denial.
 */
package com.example.zxjt108.ui.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VideosActivityPermissionsDispatcher {
    private static final int REQUEST_CHECKCAMERAPERMISSION = 0;

    private static final String[] PERMISSION_CHECKCAMERAPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private VideosActivityPermissionsDispatcher() {
    }

    static void checkCameraPermissionWithPermissionCheck(VideosActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context)target, PERMISSION_CHECKCAMERAPERMISSION)) {
            target.checkCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION, 0);
        }
    }


    static void onRequestPermissionsResult(VideosActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkCameraPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCAMERAPERMISSION)) {
                    target.neverAskCamera();
                }else {
                    target.refuseCameraPermission();
                }
            default:
        }
    }
}
