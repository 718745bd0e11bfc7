// Stand-in for the account SDK's PassThroughErrorInfo: the tip the account server sends with an
// error, shown to the user as it is.
package com.xiaomi.accountsdk.account.serverpassthrougherror.data;

public class PassThroughErrorInfo {
    private final String tips;

    public PassThroughErrorInfo(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}
