// Stand-in for the account SDK's XMPassport: whether the SDK talks to the preview (staging) account
// servers; this build uses the production ones.
package com.xiaomi.accountsdk.account;

public class XMPassport {
    public static final boolean USE_PREVIEW = false;
}
