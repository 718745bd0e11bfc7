// Stand-in for the Passport SDK's AccountAuthenticatorUtils: answers the AccountManager request
// that opened an account page, with an error when the result bundle carries one.
package com.xiaomi.passport.utils;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

public class AccountAuthenticatorUtils {
    public static void sendResult(AccountAuthenticatorResponse response, Bundle result) {
        if (response == null) {
            return;
        }
        if (result.containsKey(AccountManager.KEY_ERROR_CODE)) {
            response.onError(result.getInt(AccountManager.KEY_ERROR_CODE), result.getString(AccountManager.KEY_ERROR_MESSAGE));
        } else {
            response.onResult(result);
        }
    }
}
