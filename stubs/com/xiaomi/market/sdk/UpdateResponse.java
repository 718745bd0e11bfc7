// Stand-in for the market SDK's UpdateResponse: the new version the app store offers.
package com.xiaomi.market.sdk;

public class UpdateResponse {
    public String versionName;
    public int versionCode;
    public String updateLog;
    public long apkSize;
}
