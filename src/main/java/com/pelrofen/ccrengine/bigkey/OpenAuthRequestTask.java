package com.pelrofen.ccrengine.bigkey;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the licence server again for an open app key's licence off the caller's thread; the answer is
 * kept in the preferences for the next check.
 */
final class OpenAuthRequestTask extends AuthRequestTask {

    OpenAuthRequestTask(AppkeySDK sdk, Context context, String packageName, String appKey, String signatureMd5,
                        SharedPreferences preferences) {
        super(sdk, context, packageName, appKey, signatureMd5, preferences);
    }

    @Override
    public void run() {
        sdk.requestOpenAuthInfo(context, packageName, appKey, signatureMd5, preferences);
    }
}
