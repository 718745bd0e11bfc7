/*
 * Keeps one process-wide IDeviceInfoProvider in a static field, set through setProvider, and
 * forwards getDeviceInfo to it; until a provider is set, requests get an empty map.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.IDeviceInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHelper {
    private static IDeviceInfoProvider provider;

    public static Map<String, String> getDeviceInfo(Context context) {
        AppMethodBeat.enter(13417);
        // Each call made without a provider builds a new empty HashMap.
        Map<String, String> info = provider != null ? provider.getDeviceInfo(context) : new HashMap<>();
        AppMethodBeat.exit(13417);
        return info;
    }

    public static IDeviceInfoProvider getProvider() {
        return provider;
    }

    public static void setProvider(IDeviceInfoProvider provider) {
        DeviceInfoHelper.provider = provider;
    }
}
