// Stand-in for the Passport SDK's ResultBundleBuilder: the AccountManager result of an account page.
package com.xiaomi.passport.utils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public class ResultBundleBuilder {
    public static Bundle build(int resultCode, String accountName, String accountType) {
        Bundle result = new Bundle();
        if (resultCode == Activity.RESULT_OK && accountName != null) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE,
                    accountType != null ? accountType : XiaomiAccountManager.ACCOUNT_TYPE);
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        } else {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_CANCELED);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "canceled");
        }
        return result;
    }
}
