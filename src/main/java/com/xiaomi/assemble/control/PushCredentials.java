/*
 * Holds an app id and key pair. While either is empty, setCredentials replaces both; once both are
 * non-empty, later calls are ignored.
 */
package com.xiaomi.assemble.control;

import android.text.TextUtils;

/**
 * appId和appKey，仅在其中任一为空时写入
 */
public class PushCredentials {
    static String appId = "";
    static String appKey = "";

    public static void setCredentials(String appId, String appKey) {
        if (TextUtils.isEmpty(PushCredentials.appId) || TextUtils.isEmpty(PushCredentials.appKey)) {
            PushCredentials.appId = appId;
            PushCredentials.appKey = appKey;
        }
    }
}
