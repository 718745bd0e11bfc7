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
    private AccountPassportInfo(String str, String str2, String str3, String str4, String str5) {
        super(str, str2, str3, str4, str5);
    }

    /**
     * Returns null when there is no account, or when the token request fails or times out.
     * Exceptions are printed, not thrown.
     */
    public static AccountPassportInfo fetchPassportInfo(String str) {
        AccountPassportInfo accountPassportInfo;
        AppMethodBeat.x(4203);
        // A null or empty service id falls back to "passportapi".
        if (TextUtils.isEmpty(str)) {
            str = "passportapi";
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
            // Blocks for up to TimeoutConfig.requestTimeout seconds, so do not call it on the main
            // thread.
            bundle = (Bundle) provider.getServiceToken(str).getResult(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (bundle == null) {
            MifiLog.e("XMPassportInfo", "service token result is null");
            AppMethodBeat.B(4203);
            return null;
        }
        String string = bundle.getString("cUserId");
        // When the token result has no cUserId, the provider's own cUserId is used.
        if (TextUtils.isEmpty(string)) {
            string = provider.getCUserId();
        }
        accountPassportInfo = new AccountPassportInfo(account.name, string, str, bundle.getString("serviceToken"), bundle.getString("security"));
        AppMethodBeat.B(4203);
        return accountPassportInfo;
    }

    /**
     * Invalidates the current token and then requests a new one for the same service id.
     */
    public void refreshServiceToken() {
        AppMethodBeat.x(4219);
        IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
        if (provider.getAccount() == null) {
            MifiLog.w("XMPassportInfo", "no xiaomi account");
            AppMethodBeat.B(4219);
            return;
        }
        // Describes the token to invalidate by service id, token and security.
        Bundle bundle = new Bundle();
        bundle.putString("sid", getServiceId());
        bundle.putString("serviceToken", getServiceToken());
        bundle.putString("security", getSecurity());
        provider.invalidateServiceToken(bundle);
        Bundle bundle2 = null;
        try {
            bundle2 = (Bundle) provider.getServiceToken(getServiceId()).getResult(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // On failure the fields keep the token that was just invalidated.
        if (bundle2 == null) {
            MifiLog.e("XMPassportInfo", "service token result is null");
            AppMethodBeat.B(4219);
            return;
        }
        setServiceToken(bundle2.getString("serviceToken"));
        setSecurity(bundle2.getString("security"));
        AppMethodBeat.B(4219);
    }
}
