/*
 * Backend for stat requests, given only by its base URL, with no added parameters.
 */
package com.xiaomi.mirec.net;

public class StatServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://stat.mirec.example/";
    }
}
