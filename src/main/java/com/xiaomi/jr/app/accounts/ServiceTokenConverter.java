package com.xiaomi.jr.app.accounts;

import android.accounts.AccountManager;
import android.os.Bundle;

import com.xiaomi.jr.account.IAccountProvider;

/**
 * Turns the token bundle that the app keeps back into the account manager's form: the account
 * name, service token and security.
 */
class ServiceTokenConverter {
    static Bundle fromBundle(Bundle bundle) {
        Bundle token = new Bundle();
        if (bundle != null) {
            token.putString(AccountManager.KEY_ACCOUNT_NAME, bundle.getString(AccountManager.KEY_ACCOUNT_NAME));
            token.putString("serviceToken", bundle.getString(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_SERVICE_TOKEN));
            token.putString("security", bundle.getString(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_SECURITY));
        }
        return token;
    }
}
