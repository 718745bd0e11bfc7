// Stand-in for the FinClip SDK's FinStoreConfig: one applet store (server and credentials).
package com.syvonix.lib.applet.client;

public class FinStoreConfig {
    public final String sdkKey;
    public final String sdkSecret;
    public final String apiServer;
    public final String apmServer;
    public final String apiPrefix;
    public final String fingerprint;
    public final String encryptionType;
    public final boolean encryptServerData;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer, String apiPrefix,
                          String fingerprint, String encryptionType, boolean encryptServerData) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
        this.apmServer = apmServer;
        this.apiPrefix = apiPrefix;
        this.fingerprint = fingerprint;
        this.encryptionType = encryptionType;
        this.encryptServerData = encryptServerData;
    }
}
