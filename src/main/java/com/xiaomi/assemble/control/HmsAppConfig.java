/*
 * Stores the HMS app id for token requests; once it is non-empty, later setAppId calls are
 * ignored.
 */
package com.xiaomi.assemble.control;

import android.text.TextUtils;

/**
 * HMS的应用id配置，仅在未设置时写入
 */
public class HmsAppConfig {
    static String appId = "";

    public static void setAppId(String appId) {
        if (TextUtils.isEmpty(HmsAppConfig.appId)) {
            HmsAppConfig.appId = appId;
        }
    }
}
