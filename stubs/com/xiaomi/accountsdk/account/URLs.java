// Stand-in for the account SDK's URLs: the account web pages the SDK links to (placeholder host).
package com.xiaomi.accountsdk.account;

public class URLs {
    public static final String ACCOUNT_DOMAIN = "https://account.example";
    public static final String URL_ACCOUNT_FAMILY = ACCOUNT_DOMAIN + "/pass/family";
}
