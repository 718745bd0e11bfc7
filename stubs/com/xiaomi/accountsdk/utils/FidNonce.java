// Stand-in for the account SDK's FidNonce: where a device nonce is used.
package com.xiaomi.accountsdk.utils;

public class FidNonce {
    public enum Type {
        NATIVE, WEB_VIEW
    }
}
