/*
 * Clears local sign-in state in a fixed order: it saves a null account name, wipes and flushes
 * WebView cookies, clears the user id, and notifies the manager singleton.
 */
package com.xiaomi.jr.account;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class AccountLogoutHelper {
    public static void logout(Context context) {
        AppMethodBeat.x(4140);
        XiaomiAccountManager.saveAccountName(context, null);
        XiaomiCookieCleaner.clearCookies(context);
        XiaomiAccountManager.setUserId(null);
        // onLogout runs last, so it sees the name, cookies and id already cleared.
        XiaomiAccountManager.getInstance().onLogout();
        AppMethodBeat.B(4140);
    }
}
