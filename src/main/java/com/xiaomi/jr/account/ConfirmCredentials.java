package com.xiaomi.jr.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.passport.ui.internal.ConfirmCredentialActivity;

/**
 * Asks the signed-in user for the account password again, through the account provider.
 */
public class ConfirmCredentials {

    public enum ConfirmResult {
        PASS, CANCEL, REJECT
    }

    /**
     * The callback gets PASS when the password was confirmed, CANCEL when the user backed out and
     * REJECT otherwise (no account included). When the provider shows its page for a result
     * instead, the callback is not called and the activity gets the result under the request code
     * options' "KEY_REQUEST_CODE".
     */
    public static void confirm(Activity activity, Bundle options, Callback<ConfirmResult> callback) {
        IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
        Account account = provider == null ? null : provider.getAccount();
        if (account == null) {
            callback.onResult(ConfirmResult.REJECT);
            return;
        }
        provider.confirmCredentials(account, options != null ? options : new Bundle(), activity, future -> {
            ConfirmResult result;
            try {
                Bundle bundle = future.getResult();
                result = bundle != null && bundle.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
                        ? ConfirmResult.PASS : ConfirmResult.REJECT;
            } catch (OperationCanceledException e) {
                result = ConfirmResult.CANCEL;
            } catch (Exception e) {
                result = ConfirmResult.REJECT;
            }
            callback.onResult(result);
        }, null);
    }

    /** Whether the activity is the account's own password page that confirm opens. */
    public static boolean isConfirmActivity(Activity activity) {
        return activity instanceof ConfirmCredentialActivity;
    }
}
