package com.example.zxjt108.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images sent inside the page's JSON as base64 (with or without a "data:image/...;base64," head).
 */
public class BitmapUtils2 {
    public static Bitmap decodeBase64Image(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        int comma = data.indexOf("base64,");
        String base64 = comma >= 0 ? data.substring(comma + "base64,".length()) : data;
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
