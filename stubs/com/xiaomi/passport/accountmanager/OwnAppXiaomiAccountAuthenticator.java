// Stand-in for the Passport SDK's OwnAppXiaomiAccountAuthenticator: the account authenticator that
// Android binds for accounts of type "com.xiaomi". Adding an account or a missing token leads to
// the app's login page; a token is the account's pass token; confirming credentials opens the
// confirm page.
package com.xiaomi.passport.accountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;

public class OwnAppXiaomiAccountAuthenticator extends AbstractAccountAuthenticator {
    private final Context mContext;

    public OwnAppXiaomiAccountAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    private Bundle intentResult(Intent intent, AccountAuthenticatorResponse response, Bundle options) {
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        if (options != null) {
            intent.putExtras(options);
        }
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Account existing = XiaomiAccountManager.get(mContext).getXiaomiAccount();
        if (existing != null) {
            Bundle result = new Bundle();
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "a Xiaomi account is already signed in");
            return result;
        }
        return intentResult(AuthenticatorIntentInterface.get().getAccountLoginActivityIntentImpl(mContext),
                response, options);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        String passToken = XiaomiAccountManager.get(mContext).getPassToken(account);
        if (passToken == null) {
            return intentResult(AuthenticatorIntentInterface.get().getAccountLoginActivityIntentImpl(mContext),
                    response, options);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, passToken);
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return intentResult(AuthenticatorIntentInterface.get().getConfirmCredentialActivityIntentImpl(mContext),
                response, options);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return intentResult(AuthenticatorIntentInterface.get().getAccountHomActivityIntentImpl(mContext),
                response, null);
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return intentResult(AuthenticatorIntentInterface.get().getConfirmCredentialActivityIntentImpl(mContext),
                response, options);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }
}
