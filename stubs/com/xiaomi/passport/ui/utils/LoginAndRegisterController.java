// Stand-in for the Passport SDK's LoginAndRegisterController and, behind it, the maker's sign-in
// server (neither is served). The server's user records are the device's AccountManager accounts
// of type "com.xiaomi": the account name is the user id and its password is the user's password.
// A sign-in with a matching password hands out a fresh pass token, kept as the account's
// "passToken" auth token; anything else answers a server error.
package com.xiaomi.passport.ui.utils;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.serverpassthrougherror.data.PassThroughErrorInfo;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.passport.callback.LoginIdPasswordCallback;
import com.xiaomi.passport.ui.license.LoginAgreementAndPrivacy;
import com.xiaomi.passport.uicontroller.PhoneLoginController;
import com.xiaomi.passport.uicontroller.SimpleFutureTask;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginAndRegisterController {
    public static final String AUTH_TOKEN_TYPE_PASS_TOKEN = XiaomiAccountManager.AUTH_TOKEN_TYPE_PASS_TOKEN;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static SimpleFutureTask<AccountInfo> loginIdPassword(final Activity activity, final String loginId,
                                                                final String password, final String countryCode,
                                                                final String sid, final String captcha,
                                                                final String captchaIck,
                                                                final LoginIdPasswordCallback callback) {
        final Context appContext = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        final SimpleFutureTask<AccountInfo>[] holder = new SimpleFutureTask[1];
        holder[0] = new SimpleFutureTask<>(() -> {
            AccountManager am = AccountManager.get(appContext);
            Account found = null;
            for (Account account : am.getAccountsByType(XiaomiAccountManager.ACCOUNT_TYPE)) {
                if (account.name.equals(loginId)) {
                    found = account;
                }
            }
            final PhoneLoginController.ErrorCode error;
            final AccountInfo info;
            if (found == null) {
                error = PhoneLoginController.ErrorCode.ERROR_USER_NOT_FOUND;
                info = null;
            } else if (password == null || !password.equals(am.getPassword(found))) {
                error = PhoneLoginController.ErrorCode.ERROR_PASSWORD;
                info = null;
            } else {
                byte[] token = new byte[24];
                new SecureRandom().nextBytes(token);
                error = PhoneLoginController.ErrorCode.NONE;
                info = new AccountInfo(found.name, Base64.encodeToString(token, Base64.NO_WRAP));
            }
            main.post(() -> {
                if (holder[0].isCancelled()) {
                    return;
                }
                if (info != null) {
                    callback.onLoginSuccess(info);
                } else {
                    callback.onServerError(error, new PassThroughErrorInfo(null));
                }
            });
            return info;
        });
        EXECUTOR.execute(holder[0]);
        return holder[0];
    }

    public static void storePassToken(Context context, AccountInfo accountInfo) {
        Account account = new Account(accountInfo.getUserId(), XiaomiAccountManager.ACCOUNT_TYPE);
        AccountManager.get(context).setAuthToken(account, AUTH_TOKEN_TYPE_PASS_TOKEN, accountInfo.getPassToken());
    }

    /** Answers the account authenticator request that opened the page, if any, and closes it. */
    public static void finishWithLoginResult(Activity activity, AccountInfo accountInfo,
                                             LoginAgreementAndPrivacy agreement) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, accountInfo.getUserId());
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, XiaomiAccountManager.ACCOUNT_TYPE);
        AccountAuthenticatorResponse response = activity.getIntent()
                .getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onResult(result);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        activity.finish();
    }

    public static String convertErrorCodeToMessage(Context context, PhoneLoginController.ErrorCode errorCode) {
        switch (errorCode) {
            case ERROR_PASSWORD:
                return context.getString(R.string.passport_bad_authentication);
            case ERROR_USER_NOT_FOUND:
                return context.getString(R.string.passport_error_user_not_found);
            case ERROR_NETWORK:
                return context.getString(R.string.passport_error_network);
            case ERROR_SERVER:
                return context.getString(R.string.passport_error_server);
            default:
                return context.getString(R.string.passport_unknown_error);
        }
    }
}
