package com.pelrofen.ccrengine.bigkey;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the licence server again for an app key's licence off the caller's thread; the answer is
 * kept in the preferences for the next check.
 */
final class AuthRequestTask implements Runnable {
    private final AppkeySDK sdk;
    private final Context context;
    private final String packageName;
    private final String appKey;
    private final String signatureMd5;
    private final SharedPreferences preferences;

    AuthRequestTask(AppkeySDK sdk, Context context, String packageName, String appKey, String signatureMd5,
                    SharedPreferences preferences) {
        this.sdk = sdk;
        this.context = context;
        this.packageName = packageName;
        this.appKey = appKey;
        this.signatureMd5 = signatureMd5;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        sdk.requestAuthInfo(context, packageName, appKey, signatureMd5, preferences);
    }
}
