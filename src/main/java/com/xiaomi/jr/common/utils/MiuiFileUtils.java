package com.xiaomi.jr.common.utils;

import android.net.Uri;

/**
 * Resolves the system file-service links (miuifile://HOST/PATH) that server data uses for images
 * into loadable https links on the same host and path, asking for the display width.
 */
public class MiuiFileUtils {

    public static String resolveUrl(String url, int width) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().scheme("https");
        if (width > 0) {
            builder.appendQueryParameter("w", String.valueOf(width));
        }
        return builder.build().toString();
    }
}
