package com.xiaomi.mirec.net;

public class CommonServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://api.mirec.example/";
    }
}
