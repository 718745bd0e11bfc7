package com.xiaomi.jr.guard.lockpattern;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.guard.GuardManager;

import java.util.ArrayList;
import java.util.List;

public class LockPatternUtils {
    /**
     * Maps a scene to its pref flag key: only "app" and "card_folder" are known; any other scene,
     * including null, gives null.
     */
    public static String getPatternPrefKey(String str) {
        AppMethodBeat.enter(40621);
        String str2 = "app".equals(str) ? "enable_pattern_password" : null;
        if ("card_folder".equals(str)) {
            str2 = "enable_pattern_password_guard_card_folder";
        }
        AppMethodBeat.exit(40621);
        return str2;
    }

    /**
     * Returns a new list on each call, holding every scene flag key.
     */
    public static List<String> getPatternPrefKeys() {
        AppMethodBeat.enter(40626);
        ArrayList arrayList = new ArrayList();
        arrayList.add("enable_pattern_password");
        arrayList.add("enable_pattern_password_guard_card_folder");
        AppMethodBeat.exit(40626);
        return arrayList;
    }

    /**
     * True only if some scene flag is set and a pattern is stored; the loop stops at the first set
     * flag.
     */
    public static boolean isAnyPatternEnabled(Context context) {
        AppMethodBeat.enter(40679);
        List<String> patternPrefKeys = getPatternPrefKeys();
        boolean z = false;
        boolean z2 = false;
        int i = 0;
        while (i < patternPrefKeys.size()) {
            z2 = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", patternPrefKeys.get(i), false);
            if (z2) {
                break;
            }
            i++;
        }
        boolean hasStoredPattern = LockPatternUtils2.hasStoredPattern(context);
        if (z2 && hasStoredPattern) {
            z = true;
        }
        AppMethodBeat.exit(40679);
        return z;
    }

    /**
     * A set flag alone is not enough; a stored pattern is also required.
     */
    public static boolean isPatternEnabled(Context context, String str) {
        AppMethodBeat.enter(40635);
        boolean booleanWithDefault = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", getPatternPrefKey(str), false);
        boolean hasStoredPattern = LockPatternUtils2.hasStoredPattern(context);
        boolean z = booleanWithDefault && hasStoredPattern;
        AppMethodBeat.exit(40635);
        return z;
    }

    public static void setPatternEnabled(Context context, String str, boolean z) {
        AppMethodBeat.enter(40665);
        // An empty or null scene changes nothing and skips checkScene.
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.exit(40665);
            return;
        }
        String patternPrefKey = getPatternPrefKey(str);
        if (!TextUtils.isEmpty(patternPrefKey)) {
            SharedPrefsUtils.putBoolean(context, "mifi_pattern_pref", patternPrefKey, z);
        } else {
            // An unknown scene sets every scene flag to the same value.
            List<String> patternPrefKeys = getPatternPrefKeys();
            for (int i = 0; i < patternPrefKeys.size(); i++) {
                SharedPrefsUtils.putBoolean(context, "mifi_pattern_pref", patternPrefKeys.get(i), z);
            }
        }
        List<String> patternPrefKeys2 = getPatternPrefKeys();
        boolean z2 = false;
        int i2 = 0;
        while (true) {
            if (i2 >= patternPrefKeys2.size()) {
                break;
            }
            z2 = SharedPrefsUtils.getBooleanWithDefault(context, "mifi_pattern_pref", patternPrefKeys2.get(i2), false);
            if (z2) {
                break;
            }
            i2++;
        }
        // The stored pattern is erased only when disabling leaves no scene flag set.
        if (!z && !z2) {
            LockPatternUtils2.savePattern(context, null);
        }
        // The guard scene state is rechecked after every write.
        GuardManager.getInstance().checkScene(context);
        AppMethodBeat.exit(40665);
    }
}
