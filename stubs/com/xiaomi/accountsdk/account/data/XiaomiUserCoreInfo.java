// Stand-in for the account SDK's XiaomiUserCoreInfo: the profile of a Xiaomi account.
package com.xiaomi.accountsdk.account.data;

public class XiaomiUserCoreInfo {
    public final String userId;
    public final String userName;

    public XiaomiUserCoreInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
