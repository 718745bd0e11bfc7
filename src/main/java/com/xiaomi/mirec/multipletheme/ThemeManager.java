package com.xiaomi.mirec.multipletheme;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Themes chosen per key (such as "fontsize" with "small", "normal"...). Each name maps to a style
 * resource; the current style of every key is applied to the registered activities, now and on
 * each change.
 */
public class ThemeManager {

    private static final Map<String, Map<String, Integer>> themes = new HashMap<>();
    private static final Map<String, String> current = new HashMap<>();
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Registers the style of one name under a key; the default one is current until changeTheme.
     */
    public static synchronized void registerThemeRes(String key, String name, int styleRes, boolean isDefault) {
        Map<String, Integer> names = themes.get(key);
        if (names == null) {
            names = new HashMap<>();
            themes.put(key, names);
        }
        names.put(name, styleRes);
        if (isDefault && !current.containsKey(key)) {
            current.put(key, name);
        }
    }

    public static synchronized void changeTheme(String key, String name) {
        current.put(key, name);
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else {
                applyStyle(activity, key);
            }
        }
    }

    public static synchronized void registerMultipleTheme(Activity activity) {
        activities.add(new WeakReference<>(activity));
        for (String key : current.keySet()) {
            applyStyle(activity, key);
        }
    }

    public static synchronized void unregisterMultipleTheme(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity registered = it.next().get();
            if (registered == null || registered == activity) {
                it.remove();
            }
        }
    }

    private static void applyStyle(Activity activity, String key) {
        Map<String, Integer> names = themes.get(key);
        Integer style = names == null ? null : names.get(current.get(key));
        if (style != null) {
            activity.getTheme().applyStyle(style, true);
        }
    }
}
