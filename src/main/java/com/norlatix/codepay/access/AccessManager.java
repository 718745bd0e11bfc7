/*
 * Builds the list of runtime permissions needed on the running Android version and asks the
 * permission manager for them. requestAccess passes the activity on as a plain context and adapts
 * Request.Callback to the one-method Callback, reducing the outcome to a single granted flag. The
 * account permission is added only below Android O, when the account app is installed and the
 * system account is in use. The phone-state permission is added only below Android Q.
 */
package com.norlatix.codepay.access;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;

import java.util.ArrayList;
import java.util.List;

/**
 *  抽象所有权限请求，提供统一的接口
 */
public class AccessManager {

    public interface Callback {
        void result(boolean isGranted);
    }

    public static void requestAccess(Activity activity, Callback callback) {
        requestAccessWithCallback(activity, callback);
    }

    private static void requestAccessWithCallback(Context context, Callback callback) {
        requestPermissions(context, new Request.Callback() {
            @Override
            public void onGranted() {
                callback.result(true);
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                // The names of the denied permissions are dropped; any denial reports false.
                callback.result(false);
            }
        });
    }

    public static void requestPermissions(Context context, Request.Callback callback) {
        List<String> permissions = new ArrayList<>();

        // android O 之前才可能请求账号权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            && AppInstallChecker.isInstalled(context, "com.xiaomi.account")
            && XiaomiAccountManager.getInstance().isUsingSystemAccount()) {
            permissions.add("android.permission.GET_ACCOUNTS");
        }

        // Android 10 之前才请求 READ_PHONE_STATE 权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add("android.permission.READ_PHONE_STATE");
         }

        // On Android Q and later neither condition holds, so the array passed is empty.
        PermissionManager.requestPermissions(context, permissions.toArray(new String[permissions.size()]), callback);
    }
}
