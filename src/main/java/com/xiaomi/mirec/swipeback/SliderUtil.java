package com.xiaomi.mirec.swipeback;

import android.app.Activity;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class SliderUtil {

    private static final Set<String> scrollViews = new HashSet<>();

    /**
     * Names a view class that scrolls on its own; such views are listed for the slider.
     */
    public static void registerScrollView(String className) {
        scrollViews.add(className);
    }

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
        }
    }
}
