/*
 * Gson model of the route endpoint's reply, read by
 * GenericVerificationAdapter.getNextProviderConfig; success, error code and process id come from
 * CertResponse.
 */
package com.xiaomi.jr.genericverification;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.cert.http.CertResponse;

public class RouteResponse extends CertResponse {
    /**
     * Picks which SdkConfig fields are copied: 9, 2 and 3 each have their own set, and any other
     * value takes the two action counts.
     */
    @SerializedName("dataSource")
    public int dataSource;

    /**
     * Int flag copied into DetectorConfig.privacyState.
     */
    @SerializedName("isPrivatepageBrowsing")
    public int isPrivatepageBrowsing;

    /**
     * May be absent; then no provider options are built.
     */
    @SerializedName("sdkConf")
    public SdkConfig sdkConf;

    /**
     * Flat union of fields for all providers; Gson leaves fields missing from the JSON at null, 0
     * or false, and those defaults are copied into the options as they are.
     */
    public static class SdkConfig {
        @SerializedName("actionRandomNumber")
        public int actionRandomNumber;

        @SerializedName("agreementNo")
        public String agreementNo;

        @SerializedName("bizToken")
        public String bizToken;

        @SerializedName("faceId")
        public String faceId;

        @SerializedName("faceType")
        public int faceType;

        @SerializedName("host")
        public String host;

        @SerializedName("license")
        public String license;

        @SerializedName("livenessType")
        public String livenessType;

        @SerializedName("matchSource")
        public int matchSource;

        @SerializedName("openActionLive")
        public boolean openActionLive;

        @SerializedName("openApiAppId")
        public String openApiAppId;

        @SerializedName("openApiAppVersion")
        public String openApiAppVersion;

        @SerializedName("openApiNonce")
        public String openApiNonce;

        @SerializedName("openApiSign")
        public String openApiSign;

        @SerializedName("openApiUserId")
        public String openApiUserId;

        @SerializedName("openColorLive")
        public boolean openColorLive;

        @SerializedName("passActionNum")
        public int passActionNum;

        @SerializedName("permitActionNum")
        public int permitActionNum;

        @SerializedName("planId")
        public String planId;

        @SerializedName("verifyToken")
        public String verifyToken;
    }
}
