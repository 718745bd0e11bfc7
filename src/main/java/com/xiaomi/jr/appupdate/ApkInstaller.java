package com.xiaomi.jr.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.misc.ShareUris;

/**
 * Hands a downloaded APK to the system installer. Where the app may not install packages yet,
 * the install-permission settings open first (InstallPermissionSettingResultActivity), which
 * comes back here once the user allows it.
 */
public final class ApkInstaller {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private ApkInstaller() {
    }

    public static void install(Context context, String apkPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(context, InstallPermissionSettingResultActivity.class);
            intent.putExtra(InstallPermissionSettingResultActivity.KEY_APK_PATH, apkPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ShareUris.getFileUri(context, apkPath), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
