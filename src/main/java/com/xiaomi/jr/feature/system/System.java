package com.xiaomi.jr.feature.system;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.annotation.Feature;

/**
 * The "System" feature of pages; the app's subclass adds its actions (see MiFiAppSystem).
 */
@Feature("System")
public class System extends BaseFeature {

    /**
     * Asks the launcher to pin the app's widget className to the home screen. Throws when the
     * launcher cannot pin widgets, so that the caller can fall back.
     */
    public static void pickWidget(Context context, String className) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            throw new UnsupportedOperationException("pinning widgets is not supported");
        }
        manager.requestPinAppWidget(new ComponentName(context, className), null, null);
    }
}
