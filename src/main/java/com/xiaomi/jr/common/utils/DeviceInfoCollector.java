/*
 * Builds a new string map of device attributes for IDeviceInfoProvider. It holds the package name,
 * a fixed system code, Build model, device, brand, SDK and release fields, identifiers from
 * DeviceIdUtils and the network type from NetworkUtils. Each call creates its own HashMap, so a
 * caller may change the result without affecting later calls.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.IDeviceInfoProvider;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector implements IDeviceInfoProvider {
    @Override
    public Map<String, String> getDeviceInfo(Context context) {
        AppMethodBeat.x(13349);
        HashMap<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("app", context.getPackageName());
        // The value is a constant and does not vary by device.
        deviceInfo.put("system", String.valueOf(1));
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("device", Build.DEVICE);
        deviceInfo.put("brand", Build.BRAND);
        deviceInfo.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.put("release", Build.VERSION.RELEASE);
        // HashMap stores null values, so a helper that returns null leaves the key present but
        // mapped to null.
        deviceInfo.put("androidId", DeviceIdUtils.getAndroidId(context));
        deviceInfo.put("oaid", DeviceIdUtils.getOaid(context));
        deviceInfo.put("serial", DeviceIdUtils.getSerial());
        deviceInfo.put("cpuAbi", DeviceIdUtils.getCpuAbi());
        deviceInfo.put("networkType", NetworkUtils.getNetworkType(context));
        AppMethodBeat.B(13349);
        return deviceInfo;
    }
}
