package com.xiaomi.jr.common;

import android.content.Context;

import java.util.Map;

/**
 * Describes the device for the parameters of signed requests and reports.
 */
public interface IDeviceInfoProvider {
    Map<String, String> getDeviceInfo(Context context);
}
