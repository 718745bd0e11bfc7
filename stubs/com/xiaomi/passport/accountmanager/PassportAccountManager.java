// Stand-in for the Passport SDK's PassportAccountManager: told when the user chooses to sign in
// anew or confirms the system account; the account SDK only records it.
package com.xiaomi.passport.accountmanager;

import android.content.Context;

import com.xiaomi.accountsdk.utils.AccountLogger;

public class PassportAccountManager {
    private static PassportAccountManager sInstance;

    public static synchronized PassportAccountManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PassportAccountManager();
        }
        return sInstance;
    }

    public void notifyLoginRequested() {
        AccountLogger.log("PassportAccountManager", "login requested");
    }

    public void notifyAccountConfirmed() {
        AccountLogger.log("PassportAccountManager", "system account confirmed");
    }
}
