package com.example.zxjt108.util;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the opening pages (in this app) that the video session closed, so an older waiting page
 * stops refreshing.
 */
public class BroadCastUtil {
    public static final String ACTION_CLOSE_OLD_VERSION_REFRESH = "com.android.zxjt108.closeOldVersionRefresh";

    public static void closeOldVersionRefresh(Context context) {
        context.sendBroadcast(new Intent(ACTION_CLOSE_OLD_VERSION_REFRESH).setPackage(context.getPackageName()));
    }
}
