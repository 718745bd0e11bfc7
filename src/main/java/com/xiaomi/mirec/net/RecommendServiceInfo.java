/*
 * Backend given only by its base URL, a recommend path on the open backend's host.
 */
package com.xiaomi.mirec.net;

public class RecommendServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "http://open.recommend.example/recommend/";
    }
}
