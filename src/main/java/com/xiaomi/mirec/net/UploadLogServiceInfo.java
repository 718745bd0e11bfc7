/*
 * Backend for log uploads, given only by its base URL, with no added parameters.
 */
package com.xiaomi.mirec.net;

public class UploadLogServiceInfo extends ServiceInfo {
    @Override
    public String getBaseUrl() {
        return "https://log.mirec.example/";
    }
}
