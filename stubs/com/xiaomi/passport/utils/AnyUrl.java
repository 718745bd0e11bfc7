// Stand-in for the Passport SDK's AnyUrl: a URL with the given query parameters appended.
package com.xiaomi.passport.utils;

import android.net.Uri;

import java.util.Map;

public class AnyUrl {
    public static String make(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
