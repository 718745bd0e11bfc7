/*
 * Holds one key and drawable pair for the whole process. Caching an icon replaces the previous
 * pair, and a lookup returns the drawable only when the key matches.
 */
package com.xiaomi.jr.account;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import com.selrerio.apm.trace.core.AppMethodBeat;

class IconCache {
    private static Pair<String, Drawable> cachedIcon;

    public static void cacheIcon(String key, Drawable drawable) {
        AppMethodBeat.x(3769);
        cachedIcon = new Pair<>(key, drawable);
        AppMethodBeat.B(3769);
    }

    public static Drawable getCachedIcon(String key) {
        AppMethodBeat.x(3776);
        // Reading the field once into a local keeps a concurrent clearCache from nulling it
        // between the check and the read.
        Pair<String, Drawable> pair = cachedIcon;
        Drawable drawable = null;
        // TextUtils.equals treats two null keys as equal, so a null key finds an icon cached under
        // null.
        if (pair != null && TextUtils.equals(key, pair.first)) {
            drawable = pair.second;
        }
        AppMethodBeat.B(3776);
        return drawable;
    }

    public static void clearCache() {
        cachedIcon = null;
    }
}
