package com.xiaomi.jr.common.utils;

import android.net.Uri;

/**
 * Files of the MIUI file service, named by miuifile: urls.
 */
public class MiuiFileUtils {
    /**
     * The https url of a miuifile: url; a positive width asks the service for an image of that
     * width.
     */
    public static String resolveUrl(String url, int width) {
        Uri.Builder builder = Uri.parse(url).buildUpon().scheme("https");
        if (width > 0) {
            builder.appendQueryParameter("w", String.valueOf(width));
        }
        return builder.build().toString();
    }
}
