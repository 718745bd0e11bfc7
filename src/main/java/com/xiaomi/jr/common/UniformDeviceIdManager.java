/*
 * Returns an OAID string as the device ID, or an empty string when none can be obtained. On ROMs
 * that DeviceUtils2 marks as supported, IdentifierManager supplies the ID. On other ROMs, the
 * static Provider set through setProvider is used, and getDeviceId does not call its init.
 */
package com.xiaomi.jr.common;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.IdentifierManager;

public class UniformDeviceIdManager {
    private static Provider provider;

    public interface Provider {
        void init(Context context);

        String getOAID(Context context);
    }

    public static String getDeviceId(Context context) {
        AppMethodBeat.x(10779);
        String deviceId;
        if (!DeviceUtils2.isSupportedRom()) {
            // With no provider registered, the result is an empty string, never null.
            deviceId = provider == null ? "" : provider.getOAID(context);
        } else if (IdentifierManager.isProviderAvailable()) {
            deviceId = IdentifierManager.getOaid(context);
        } else {
            deviceId = "";
        }
        AppMethodBeat.B(10779);
        return deviceId;
    }

    public static Provider getProvider() {
        return provider;
    }

    /**
     * Passing null removes the current provider.
     */
    public static void setProvider(Provider _provider) {
        provider = _provider;
    }
}
