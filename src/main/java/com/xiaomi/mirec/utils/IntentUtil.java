package com.xiaomi.mirec.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * Starts the intent, in a new task when the context is no activity; false when nothing
     * handles it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openDeepLink(Context context, Uri uri) {
        return startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
