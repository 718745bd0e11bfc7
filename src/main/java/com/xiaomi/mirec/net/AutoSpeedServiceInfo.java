/*
 * Supplies the host and the shared query parameters for the speed-log upload service. Both come
 * from overriding ServiceInfo.
 */
package com.xiaomi.mirec.net;

import android.os.Build;

import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.NetPreviewUtils;
import com.xiaomi.mirec.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class AutoSpeedServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        // A net-preview switch picks the staging host; otherwise the production host is used.
        if (NetPreviewUtils.isNetPreview()) {
            return "http://stage.autospeed.example:8051";
        } else {
            return "http://autospeed.example/";
        }
    }

    @Override
    public Map<String, String> getCommonParameters() {
        // A new map is built on each call, so time_stamp and network reflect the moment of the
        // request.
        Map<String, String> params = new HashMap<>();
        // Device identifier from DeviceWrapperUtils.getImeiMd5. The uid and app_version fields are
        // sent empty.
        params.put("imei", DeviceWrapperUtils.getImeiMd5());
        params.put("uid", "");
        params.put("type", "client_xiangkan");
        params.put("app_version", "");
        // Sends the numeric Android API level, such as "30", not a release name.
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("time_stamp", String.valueOf(System.currentTimeMillis()));
        params.put("app_channel", SystemInfo.getAppChannel());
        params.put("model", Build.MODEL);
        params.put("network", NetworkUtil.getNetworkTypeName());
        params.put("app_name", "com.xiaomi.mirec");
        params.put("eid", CommonPref.getEid());
        return params;
    }
}
