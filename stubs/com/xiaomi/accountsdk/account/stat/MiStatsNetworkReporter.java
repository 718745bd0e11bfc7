// Stand-in for the account SDK's MiStatsNetworkReporter: reports each account request to the
// statistics sink (time taken, or the failure).
package com.xiaomi.accountsdk.account.stat;

import com.xiaomi.accountsdk.request.intercept.NetworkInterceptor;

public class MiStatsNetworkReporter extends NetworkInterceptor {
    @Override
    public void onRequestFinished(String url, long timeCost, Exception exception) {
        if (exception != null) {
            AccountStatInterface.getInstance().statHttpEvent(url, exception);
        } else {
            AccountStatInterface.getInstance().statHttpEvent(url, timeCost);
        }
    }
}
