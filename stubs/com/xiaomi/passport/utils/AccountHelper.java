// Stand-in for the Passport SDK's AccountHelper: the AccountManager answer of an account page.
package com.xiaomi.passport.utils;

import android.os.Bundle;

public class AccountHelper {
    public static Bundle getAccountAuthenticatorResponseResult(int resultCode, String accountName, String description) {
        Bundle result = ResultBundleBuilder.build(resultCode, accountName, null);
        if (description != null && result.containsKey(android.accounts.AccountManager.KEY_ERROR_CODE)) {
            result.putString(android.accounts.AccountManager.KEY_ERROR_MESSAGE, description);
        }
        return result;
    }
}
