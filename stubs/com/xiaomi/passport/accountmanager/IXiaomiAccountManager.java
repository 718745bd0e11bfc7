// Stand-in for the Passport SDK's IXiaomiAccountManager: the account operations the app uses.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.app.Activity;

import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;

public interface IXiaomiAccountManager {
    Account getXiaomiAccount();

    XiaomiAccountManagerFuture<XmAccountVisibility> makeAccountVisible(Account account, Activity activity);
}
