package com.pelrofen.ccrengine.bigkey;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the licence server again for an app key's licence off the caller's thread; the answer is
 * kept in the preferences for the next check.
 */
class AuthRequestTask implements Runnable {
    final AppkeySDK sdk;
    final Context context;
    final String packageName;
    final String appKey;
    final String signatureMd5;
    final SharedPreferences preferences;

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
