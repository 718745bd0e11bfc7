package com.xiaomi.jr.common.utils;

import android.content.Intent;

/**
 * MIUI's own intent flags (floating window, split screen...), kept beside the standard ones on
 * MIUI; 0 elsewhere.
 */
public class IntentFlagUtils {
    public static int getMiuiFlags(Intent intent) {
        Object flags = ReflectUtils2.invokeMethod(Intent.class, "getMiuiFlags", null, intent);
        return flags instanceof Integer ? (Integer) flags : 0;
    }
}
