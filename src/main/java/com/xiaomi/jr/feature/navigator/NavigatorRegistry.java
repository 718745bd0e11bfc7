/*
 * Keeps two static hooks, set together by register: one turns an Intent result into a String, the
 * other supplies an entry list; the static accessors fall back when no hook is set.
 */
package com.xiaomi.jr.feature.navigator;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.List;

public class NavigatorRegistry {
    private static INavigatorResultConverter converter;
    private static INavigatorEntryHelper entryHelper;
    private static PageNavigatorListener sListener;

    /**
     * Returns an empty string, not null, while no converter is registered.
     */
    public static String convertResult(Intent data) {
        AppMethodBeat.x(1098);
        if (converter == null) {
            AppMethodBeat.B(1098);
            return "";
        }
        String result = converter.convert(data);
        AppMethodBeat.B(1098);
        return result;
    }

    /**
     * Returns null, not an empty list, while no entry helper is registered, so callers must check.
     */
    public static List<String> getEntryList() {
        AppMethodBeat.x(1103);
        if (entryHelper == null) {
            AppMethodBeat.B(1103);
            return null;
        }
        List<String> entryList = entryHelper.getEntryList();
        AppMethodBeat.B(1103);
        return entryList;
    }

    /**
     * Replaces both hooks at once; passing null for one puts its accessor back on the fallback.
     */
    public static void register(INavigatorResultConverter converter, INavigatorEntryHelper entryHelper) {
        NavigatorRegistry.converter = converter;
        NavigatorRegistry.entryHelper = entryHelper;
    }

    public static PageNavigatorListener getListener() {
        return sListener;
    }
}
