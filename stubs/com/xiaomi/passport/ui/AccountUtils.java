// Stand-in for the Passport SDK's AccountUtils: the Xiaomi account on the device (the system's) and
// the one signed in to this app (see XiaomiAccountManager).
package com.xiaomi.passport.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public class AccountUtils {
    public static Account getSystemAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(XiaomiAccountManager.ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static Account getExistingAccount(Context context) {
        return XiaomiAccountManager.get(context).getXiaomiAccount();
    }
}
