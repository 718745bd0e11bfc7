/*
 * Describes one backend by its base URL alone, adding no common or extra parameters.
 */
package com.xiaomi.mirec.net;

public class OpenServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "http://open.recommend.example/";
    }
}
