/*
 * Holds process checks and APK install. isMainProcess compares the current process name, found
 * through ActivityManager by pid, with the package name. It treats an unknown name or any error as
 * the main process. installApk opens the system package installer for a file path, using the
 * application context from ApplicationStatus.
 */
package com.xiaomi.mirec.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtil {
    public static boolean isMainProcess(Context context) {
        try {
            String currentProcName = getProcessName(context);
            // A null name means the pid was not found or the lookup threw; it is counted as the
            // main process.
            if (currentProcName == null) {
                return true;
            }
            if (currentProcName.equals(context.getPackageName())) {
                return true;
            }
            return false;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any Throwable during the lookup is caught below and the method returns null.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean installApk(String filePath) {
        File file = new File(filePath);
        // Returns false without launching anything; true only means the install intent was
        // started.
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = ApplicationStatus.getApplicationContext().getPackageName();
            String authority = new StringBuilder(packageName).append(".fileprovider").toString();
            data = FileProvider.getUriForFile(ApplicationStatus.getApplicationContext(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.parse("file://" + file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationStatus.getApplicationContext().startActivity(intent);
        return true;
    }
}
