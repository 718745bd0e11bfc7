/*
 * Keeps the personalized-ads preference in shared preferences and caches it in memory after the
 * first read, so later reads skip storage.
 */
package com.xiaomi.jr.scaffold;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

public class PersonalizedAdsSettings {
    private static Boolean cachedPersonalized;

    public static boolean isPersonalized(Context context) {
        AppMethodBeat.methodIn(2255);
        if (cachedPersonalized == null) {
            // Defaults to true when the preference was never set.
            cachedPersonalized = SharedPrefsUtils.getBooleanWithDefault(context, "user_settings", "personalized", true);
        }
        boolean personalized = cachedPersonalized;
        AppMethodBeat.methodOut(2255);
        return personalized;
    }

    public static void setPersonalized(Context context, boolean personalized) {
        AppMethodBeat.methodIn(2248);
        // Writes storage before updating the cache, so both agree once this returns.
        SharedPrefsUtils.putBoolean(context, "user_settings", "personalized", personalized);
        cachedPersonalized = personalized;
        AppMethodBeat.methodOut(2248);
    }
}
