/*
 * Decides how the web layer may hand links to other apps. isOpenableUrl returns true for any
 * non-empty URL whose scheme is not http or https. checkIsOpenableIntent returns the first
 * activity that resolves an intent and whose package is allowed, either by exact name from a fixed
 * list or by a package-name pattern.
 */
package com.dorvoro.web.sdk.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.regex.Pattern;

public class UrlResolver {
    // 定义一个白名单包名列表
    private static final String[] WHITE_PACKAGE_LIST = {"com.norlatix.wallet", "com.miui.dalmedor"};
    // 定义一个白名单包名的正则表达式
    private static final String WHITE_PACKAGE_LIST_REG = "^com\\.xiaomi(\\.{1}[a-z]{1,}){1,}$";
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";

    /**
     * 判断传入的intent是否可跳转，返回第一个属于白名单包名的解析结果，没有则返回null
     */
    @Nullable
    static ResolveInfo checkIsOpenableIntent(Context context, Intent target) {
        if (context == null || target == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        // Flag 0 applies no MATCH_DEFAULT_ONLY filter, and the order PackageManager returns
        // decides which allowed match wins.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(target, 0);
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return null;
        }

        ResolveInfo resolveInfo = null;
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo info = resolveInfoList.get(i);
            if (isWhiteListPackage(info.activityInfo.packageName)) {
                resolveInfo = info;
                break;
            }
        }

        return resolveInfo;
    }

    static boolean isOpenableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);

        boolean isOpenable = false;
        if (!HTTP_SCHEME.equals(uri.getScheme()) && !HTTPS_SCHEME.equals(uri.getScheme())){
            isOpenable = true;
        }

        return isOpenable;
    }

    private static boolean isWhiteListPackage(String packageName) {
        for (String pkg : WHITE_PACKAGE_LIST) {
            if (TextUtils.equals(pkg, packageName)) {
                return true;
            }
        }

        // The pattern needs its fixed prefix followed by at least one dot-separated segment of
        // lowercase letters only, so a segment containing digits or underscores fails.
        if (Pattern.matches(WHITE_PACKAGE_LIST_REG, packageName)) {
            return true;
        }

        return false;
    }
}
