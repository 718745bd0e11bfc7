// Stand-in for the account SDK's NetStatParam: one network request's outcome for the statistics.
package com.xiaomi.accountsdk.account.stat;

public class NetStatParam {
    public String url;
    public int responseCode;
    /** 0 success, 1 failed, 2 timeout. */
    public int resultType;
    public long requestStartTime;
    public int retryCount;
    public long timeCost;
    public String exception;
}
