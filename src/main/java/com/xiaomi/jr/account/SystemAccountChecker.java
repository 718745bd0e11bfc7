/*
 * When the provider uses the system account, copies that account's name into the saved account
 * name. The saved name is left untouched when the provider does not use the system account, or
 * when no system account exists.
 */
package com.xiaomi.jr.account;

import android.accounts.Account;
import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SystemAccountChecker {
    public static void refreshSystemAccount(Context context) {
        AppMethodBeat.x(4134);
        IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
        if (provider.isUseSystem()) {
            Account account = provider.getAccount();
            if (account == null) {
                AppMethodBeat.B(4134);
                return;
            }
            XiaomiAccountManager.saveAccountName(context, account.name);
        }
        AppMethodBeat.B(4134);
    }
}
