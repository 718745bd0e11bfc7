package com.xiaomi.jr.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

/**
 * 进程帮助类
 */
@Keep
public class ProcessUtils {

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Pre-P fallback through the non-public ActivityThread. Any failure yields null.
            return (String) ReflectUtils2.invokeMethod(activityThread, "currentProcessName", null, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainProcess(Context context) {
        String curProcess = getCurrentProcessName();
        Log.i("[mifi-login]", "curProcess: " + curProcess);
        // The main process is the one named after the package. A null name gives false.
        return context.getPackageName().equals(curProcess);
    }
}
