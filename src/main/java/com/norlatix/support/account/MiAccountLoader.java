/*
 * Gets an auth token for one account through the provider and turns the result bundle into an
 * AccountToken. The account is looked up once, at construction. load() fetches a token directly,
 * while reload() first invalidates a given token so that a fresh one is requested. The fetch
 * blocks for up to 30 seconds and is synchronized, so concurrent loads on one instance run one
 * after another. If the bundle has no token but carries an intent, the intent is started only
 * while the app is in the foreground, and the method then goes on to the checks below.
 */
package com.norlatix.support.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.exception.AccountException;
import com.norlatix.exception.ErrorDetail;
import com.norlatix.exception.NorlaTixException;
import com.norlatix.exception.NetworkException;
import com.norlatix.sdk.INorlatixAccountProvider;
import com.norlatix.sdk.common.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A class providing methods to load xiaomi account.
 */
public class MiAccountLoader {
    private static final String TAG = "MiAccountLoader";

    /**
     * Given in milliseconds and passed with TimeUnit.MILLISECONDS.
     */
    private static final int GET_AUTHTOKEN_TIMEOUT = 30 * 1000; // 30s

    private static final String XIAOMI_ACCOUNT_TYPE = "com.xiaomi";

    /**
     * Set once in the constructor, so an account change made later is not seen by this instance.
     */
    private final Account mAccount;

    private final INorlatixAccountProvider mAccountProvider;

    /**
     * Create a MiAccountLoader instance with INorlatixAccountProvider.
     *
     * @param accountProvider used to provider account-related APIs.
     *
     */
    public MiAccountLoader(INorlatixAccountProvider accountProvider) {
        if (accountProvider == null) {
            throw new IllegalArgumentException("accountProvider is null");
        }

        mAccountProvider = accountProvider;
        mAccount = AccountUtils.getMiAccount(mAccountProvider);
    }

    private void invalidAuthToken(String authToken) {

        Log.d(TAG, "invalid authToken");

        // A null or empty token is skipped, and reload() then behaves like load().
        if (!TextUtils.isEmpty(authToken)) {
            mAccountProvider.invalidateAuthToken(XIAOMI_ACCOUNT_TYPE, authToken);
        }
    }

    private synchronized AccountToken loadAccountInfo(Context context, String authTokenType)
            throws NorlaTixException {
        // No callback or handler is passed, and the future is waited on synchronously just below.
        final AccountManagerFuture<Bundle> accountFuture = mAccountProvider.getAuthToken(
            mAccount, authTokenType, null, true, null, null);

        try {
            final Bundle bundle =
                accountFuture.getResult(GET_AUTHTOKEN_TIMEOUT, TimeUnit.MILLISECONDS);

            // A result that is unfinished or null counts as a failure.
            if (!accountFuture.isDone() || bundle == null) {
                throw new AccountException();
            }

            final String uid = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
            final String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);

            // Without a token, the bundle carries either an intent for user action or an error
            // code and message.
            if (TextUtils.isEmpty(token)) {
                final Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);

                if (intent != null) {
                    try {
                        // In the background the intent is only logged and not started, and the
                        // method falls through to the checks below.
                        if (!Utils.isInForeground(context)) {
                            Log.e(TAG, "app is in background, do not start account-intent");
                        } else {
                            // startActivity() requires an active Activity as Context or FLAG_ACTIVITY_NEW_TASK.
                            // We add FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any exception raised while starting the intent becomes an
                        // AccountException.
                        Log.e(TAG, "loadAccountInfo error", e);
                        throw new AccountException("Your account is not safe.");
                    }
                } else {
                    // getInt returns 0 when the code is absent, giving a message such as
                    // "authToken is empty due to error 0: null".
                    final int errorCode = bundle.getInt(AccountManager.KEY_ERROR_CODE);
                    final String errorMessage = bundle.getString(AccountManager.KEY_ERROR_MESSAGE);

                    throw new AccountException(
                        new ErrorDetail("authToken is empty due to error " + errorCode + ": " + errorMessage));
                }
            }

            if (TextUtils.isEmpty(uid)) {
                throw new AccountException(new ErrorDetail("uid is empty"));
            }

            // The raw token must parse into a service token and a security value, and a null parse
            // result is rejected.
            ExtendedAuthToken extToken = ExtendedAuthToken.parse(token);
            if (extToken == null) {
                throw new AccountException(new ErrorDetail("Cannot parse ext token"));
            }

            if (TextUtils.isEmpty(extToken.authToken) || TextUtils.isEmpty(extToken.security)) {
                throw new AccountException(new ErrorDetail("serviceToken or security is empty"));
            }

            final AccountToken.Builder builder = new AccountToken.Builder();

            builder.setAccountType("miAccount");
            builder.setUserId(uid);
            // The full raw token is stored as the auth token, and its parsed parts are stored
            // separately. The account type is always "miAccount".
            builder.setAuthToken(token);
            builder.setServiceToken(extToken.authToken);
            builder.setSecurity(extToken.security);

            return builder.build();
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new AccountException(e);
        } catch (IOException e) {
            // IOException is wrapped in a NetworkException inside the AccountException, so callers
            // can tell network failures from account failures.
            throw new AccountException(new NetworkException(e));
        }
    }

    /**
     * Loads the latest auth token of xiaomi account.
     *
     * @param authTokenType the auth token type.
     *
     * @return the account token model.
     *
     * @throws NorlaTixException if any error occurs when loading auth token.
     */
    public AccountToken load(Context context, String authTokenType) throws NorlaTixException {
        Log.d(TAG, "load authToken");

        return loadAccountInfo(context, authTokenType);
    }

    /**
     * Reloads the auth token of xiaomi account by invalidating given token.
     *
     * @param authTokenType the auth token type.
     *
     * @param invalidToken the token to be invalidated.
     *
     * @return the account token model.
     *
     * @throws NorlaTixException if any error occurs when loading auth token.
     */
    public AccountToken reload(Context context, String authTokenType, String invalidToken)
        throws NorlaTixException {
        Log.d(TAG, "reload authToken");

        // The old token is invalidated before loading so that the provider does not return the
        // same token again.
        invalidAuthToken(invalidToken);

        return loadAccountInfo(context, authTokenType);
    }
}
