// Stand-in for the Passport SDK's entry point (the maker's account SDK, not served): sets up the
// account manager for the system or the app's own account, and the statistics sink.
package com.xiaomi.passport;

import android.app.Application;

import com.xiaomi.accountsdk.account.stat.AccountStatInterface;
import com.xiaomi.accountsdk.account.stat.OneTrackStatImpl;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public class PassportSDK {
    public static void init(Application application, SDKInitParams params) {
        XiaomiAccountManager.setup(application, params.useSystem);
        if (params.statType == AccountStatInterface.AccountStatType.ONETRACK) {
            AccountStatInterface.setInstance(new OneTrackStatImpl(application, params.international));
        }
    }

    public static class SDKInitParams {
        final boolean useSystem;
        final boolean international;
        AccountStatInterface.AccountStatType statType = AccountStatInterface.AccountStatType.NONE;

        public SDKInitParams(boolean useSystem, boolean international) {
            this.useSystem = useSystem;
            this.international = international;
        }

        public SDKInitParams statType(AccountStatInterface.AccountStatType type) {
            statType = type;
            return this;
        }
    }
}
