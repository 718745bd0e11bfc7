/*
 * Keeps MiFiAccountProviderImpl's stored login state in step with login and logout events, then
 * hands each event to the parent listener. On logout it also runs AccountLogoutHelper.
 */
package com.xiaomi.jr.app.accounts;

import android.app.Activity;
import android.content.Context;

import account.AccountProviderManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.AccountLogoutHelper;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.SystemAccountChecker;

public class MiFiAccountStateListener extends AccountLifecycleListener {
    @Override
    public void onLoginResult(Context context, int resultCode) {
        AppMethodBeat.x(107);
        // Only RESULT_OK counts as logged in. A code of -2 leaves the provider's stored state untouched,
        // and any other code stores logged-out.
        boolean loggedIn = resultCode == Activity.RESULT_OK;
        IAccountProvider provider = AccountProviderManager.getProvider();
        // Other provider types are left alone, and the instanceof check also skips a null
        // provider.
        if ((provider instanceof MiFiAccountProviderImpl) && resultCode != -2) {
            ((MiFiAccountProviderImpl) provider).setAccountState(context, loggedIn);
        }
        // The system account is refreshed only after a successful login.
        if (loggedIn) {
            SystemAccountChecker.refreshSystemAccount(context);
        }
        super.onLoginResult(context, resultCode);
        AppMethodBeat.B(107);
    }

    @Override
    public void onLogout(Context context) {
        AppMethodBeat.x(117);
        IAccountProvider provider = AccountProviderManager.getProvider();
        // Stored state is set to logged out before AccountLogoutHelper and the parent listener
        // run.
        if (provider instanceof MiFiAccountProviderImpl) {
            ((MiFiAccountProviderImpl) provider).setAccountState(context, false);
        }
        AccountLogoutHelper.logout(context);
        super.onLogout(context);
        AppMethodBeat.B(117);
    }
}
