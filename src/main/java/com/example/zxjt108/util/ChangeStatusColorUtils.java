package com.example.zxjt108.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar to match the page's title bar.
 */
public class ChangeStatusColorUtils {
    public static void setStatusBar(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
