package com.jalvirex.fxc.open.base.tools;

import android.util.Log;

public class MyLogger {
    private static final String TAG = "fxc";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
