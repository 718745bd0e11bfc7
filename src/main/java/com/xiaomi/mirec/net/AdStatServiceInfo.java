/*
 * Gives ServiceInfo a fixed base url for the ad host.
 */
package com.xiaomi.mirec.net;

public class AdStatServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://ad.mirec.example/";
    }
}
