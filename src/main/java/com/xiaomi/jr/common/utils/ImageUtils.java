package com.xiaomi.jr.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image addresses of the app's image CDN, which serves a picture at the width that the size
 * segment of its path names (".../thumbnail/w540/a.jpg").
 */
public class ImageUtils {
    private static final Pattern SIZE_SEGMENT = Pattern.compile("/(w|h|l)(\\d+)(q\\d+)?/");

    /**
     * The address of the picture at size pixels wide; an address without a size segment is
     * returned as it is.
     */
    public static String resizeUrl(String url, int size) {
        if (TextUtils.isEmpty(url) || size <= 0) {
            return url;
        }
        Matcher matcher = SIZE_SEGMENT.matcher(url);
        return matcher.find() ? matcher.replaceFirst("/w" + size + "/") : url;
    }
}
