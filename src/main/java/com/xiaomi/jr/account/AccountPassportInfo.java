/*
 * Builds passport credentials for one service from the account provider. fetchPassportInfo pairs
 * the current account name with a service token, security value and encrypted user id.
 * refreshServiceToken invalidates the held token and asks the provider for a new one. Both wait up
 * to TimeoutConfig.requestTimeout seconds, and both give up, logging a warning or error, when
 * there is no account or no token result.
 */
package com.xiaomi.jr.account;

import android.accounts.Account;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.account.data.PassportInfo;
import com.xiaomi.jr.common.utils.MifiLog;

import app.support.TimeoutConfig;

import java.util.concurrent.TimeUnit;

class AccountPassportInfo extends PassportInfo {
    private AccountPassportInfo(String userId, String encryptedUserId, String serviceId, String serviceToken, String security) {
        super(userId, encryptedUserId, serviceId, serviceToken, security);
    }

    public static AccountPassportInfo fetchPassportInfo(String serviceId) {
        AccountPassportInfo accountPassportInfo;
        AppMethodBeat.x(4203);
        // A null or empty serviceId falls back to the passportapi service.
        if (TextUtils.isEmpty(serviceId)) {
            serviceId = "passportapi";
        }
        IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
        Account account = provider.getAccount();
        if (account == null) {
            MifiLog.w("XMPassportInfo", "no xiaomi account");
            AppMethodBeat.B(4203);
            return null;
        }
        Bundle bundle = null;
        try {
            // Any exception from the call or the wait is only printed; bundle stays null, so the
            // method returns null below.
            bundle = provider.getServiceToken(serviceId).getResult(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle == null) {
            MifiLog.e("XMPassportInfo", "service token result is null");
            AppMethodBeat.B(4203);
            return null;
        }
        String cUserId = bundle.getString("cUserId");
        // When the token bundle carries no cUserId, the provider's own getCUserId value is used
        // instead.
        if (TextUtils.isEmpty(cUserId)) {
            cUserId = provider.getCUserId();
        }
        // The account name becomes userId and cUserId becomes the encrypted user id.
        accountPassportInfo = new AccountPassportInfo(account.name, cUserId, serviceId, bundle.getString("serviceToken"), bundle.getString("security"));
        AppMethodBeat.B(4203);
        return accountPassportInfo;
    }

    public void refreshServiceToken() {
        AppMethodBeat.x(4219);
        IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
        if (provider.getAccount() == null) {
            MifiLog.w("XMPassportInfo", "no xiaomi account");
            AppMethodBeat.B(4219);
            return;
        }
        // The held token is identified by sid, serviceToken and security and invalidated before a
        // fresh one is requested.
        Bundle bundle = new Bundle();
        bundle.putString("sid", getServiceId());
        bundle.putString("serviceToken", getServiceToken());
        bundle.putString("security", getSecurity());
        provider.invalidateServiceToken(bundle);
        Bundle result = null;
        try {
            result = provider.getServiceToken(getServiceId()).getResult(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the fields keep the token and security that were just invalidated.
        if (result == null) {
            MifiLog.e("XMPassportInfo", "service token result is null");
            AppMethodBeat.B(4219);
            return;
        }
        setServiceToken(result.getString("serviceToken"));
        setSecurity(result.getString("security"));
        AppMethodBeat.B(4219);
    }
}
