/*
 * Reads and stores whether the preview server is selected, as one boolean in CommonPref under
 * "net_preview"; it reads false until it has been set.
 */
package com.xiaomi.mirec.utils;

import com.xiaomi.mirec.settings.CommonPref;

/**
 * 是否使用预览（测试）环境的服务器
 */
public class NetPreviewUtils {

    private static final String KEY_NET_PREVIEW = "net_preview";

    public static boolean isNetPreview() {
        return CommonPref.getBoolean(KEY_NET_PREVIEW, false);
    }

    public static void setNetPreview(boolean preview) {
        CommonPref.putBoolean(KEY_NET_PREVIEW, preview);
    }
}
