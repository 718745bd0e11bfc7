package com.xiaomi.mirec.net;

import com.xiaomi.mirec.utils.DeviceWrapperUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://api.mirec.example/";
    }

    /**
     * The device's id goes with every request, so the server keeps favourites and read history
     * per device.
     */
    @Override
    public Map<String, String> getCommonParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("imei", DeviceWrapperUtils.getImeiMd5());
        return params;
    }
}
