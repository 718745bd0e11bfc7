// Stand-in for the account SDK's AccountInfo: who signed in and the pass token the sign-in gave.
package com.xiaomi.accountsdk.account.data;

public class AccountInfo {
    private final String userId;
    private final String passToken;

    public AccountInfo(String userId, String passToken) {
        this.userId = userId;
        this.passToken = passToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassToken() {
        return passToken;
    }
}
