/*
 * Backend for suggestion requests, defined only by its base URL, with nothing added.
 */
package com.xiaomi.mirec.net;

public class SuggestionServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://search.mirec.example/";
    }
}
