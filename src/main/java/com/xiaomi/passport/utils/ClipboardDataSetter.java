/*
 * Copies plain text to the system clipboard and, on Android 13 and later, flags it as sensitive so
 * the system's clipboard preview can hide it; older versions get the text without the flag.
 */
package com.xiaomi.passport.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

/**
 * 封装对系统剪贴板的调用，方便做响应的兼容处理。
 */
public class ClipboardDataSetter {

    /**
     * 将字符串数据设置到系统剪贴板
     * 如果是高敏感数据，不要做此类操作，客户端仅在审核方向操作需要另做讨论
     * 
     * @param context
     *        Context
     * @param label
     *        CharSequence: copy label
     * @param text
     *        CharSequence: copy plain text content
     * @param isSensitive
     *        boolean: copy is sensitive
     */
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public static void setClipboardData(Context context, CharSequence label, CharSequence text, boolean isSensitive) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label describes the clip to the user and is kept apart from the copied text.
        ClipData clipData = ClipData.newPlainText(label, text);
        // EXTRA_IS_SENSITIVE exists only from API 33, so below that the extras step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PersistableBundle extra = new PersistableBundle();
            extra.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitive);
            clipData.getDescription().setExtras(extra);
        }
        // Replaces whatever clip was previously primary.
        clipboard.setPrimaryClip(clipData);
    }
}
