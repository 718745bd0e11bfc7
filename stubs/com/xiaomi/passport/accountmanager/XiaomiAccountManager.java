// Stand-in for the Passport SDK's XiaomiAccountManager (the maker's account service is not
// served): a Xiaomi account is an Android account of type "com.xiaomi" in AccountManager, signed in
// once it holds a pass token (its "passToken" auth token, see LoginAndRegisterController). Pages
// that the SDK would open come from the app's AuthenticatorIntentInterface.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;

import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class XiaomiAccountManager implements IXiaomiAccountManager {
    public static final String ACCOUNT_TYPE = "com.xiaomi";
    public static final String AUTH_TOKEN_TYPE_PASS_TOKEN = "passToken";

    private static XiaomiAccountManager sInstance;

    private final Context mContext;
    /** Which store the app chose at setup: the system account or the app's own. */
    private Object mXiaomiAccountAdapter;

    private XiaomiAccountManager(Context context, boolean useSystemAccount) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mXiaomiAccountAdapter = useSystemAccount ? new SystemAccountAdapter() : new OwnAppXiaomiAccountManager();
    }

    public static synchronized XiaomiAccountManager get(Context context) {
        if (sInstance == null) {
            sInstance = new XiaomiAccountManager(context, false);
        }
        return sInstance;
    }

    public static synchronized XiaomiAccountManager setup(Context context, boolean useSystemAccount) {
        sInstance = new XiaomiAccountManager(context, useSystemAccount);
        return sInstance;
    }

    public boolean isUseSystem() {
        return mXiaomiAccountAdapter instanceof SystemAccountAdapter;
    }

    public String getUserData(Account account, String key) {
        return AccountManager.get(mContext).getUserData(account, key);
    }

    /** The result carries the login page to start ("intent"), as AccountManager's addAccount does. */
    public XiaomiAccountManagerFuture<Bundle> addXiaomiAccount(String authTokenType, String[] features,
                                                               final AccountManagerCallback<Bundle> callback,
                                                               Handler handler) {
        return new XiaomiAccountManagerFuture<Bundle>(callback == null ? null : f -> callback.run(f), handler) {
            @Override
            public Bundle doWork() {
                Bundle result = new Bundle();
                result.putParcelable(AccountManager.KEY_INTENT,
                        AuthenticatorIntentInterface.get().getAccountLoginActivityIntentImpl(mContext));
                return result;
            }
        }.start();
    }

    /** The result carries the confirm page to start ("intent"). */
    public XiaomiAccountManagerFuture<Bundle> confirmCredentials(Account account, final Bundle options,
                                                                 XiaomiAccountManagerCallback<Bundle> callback,
                                                                 Handler handler) {
        return new XiaomiAccountManagerFuture<Bundle>(callback, handler) {
            @Override
            public Bundle doWork() {
                Intent intent = AuthenticatorIntentInterface.get().getConfirmCredentialActivityIntentImpl(mContext);
                if (options != null) {
                    intent.putExtras(options);
                }
                Bundle result = new Bundle();
                result.putParcelable(AccountManager.KEY_INTENT, intent);
                return result;
            }
        }.start();
    }

    /**
     * The service token for a service, derived from the account's pass token, so a new sign-in
     * gives new tokens; fails when the account is not signed in.
     */
    public XiaomiAccountManagerFuture<Bundle> getServiceToken(final Account account, final String serviceId,
                                                              Bundle options) {
        return new XiaomiAccountManagerFuture<Bundle>(null, null) {
            @Override
            public Bundle doWork() throws Exception {
                String passToken = account == null ? null : getPassToken(account);
                if (passToken == null) {
                    throw new android.accounts.AuthenticatorException("not signed in");
                }
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                byte[] token = sha.digest((passToken + "/" + serviceId).getBytes(StandardCharsets.UTF_8));
                byte[] security = sha.digest((serviceId + "/" + passToken).getBytes(StandardCharsets.UTF_8));
                Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString("cUserId", account.name);
                result.putString("serviceToken", Base64.encodeToString(token, Base64.NO_WRAP));
                result.putString("security", Base64.encodeToString(security, 0, 16, Base64.NO_WRAP));
                return result;
            }
        }.start();
    }

    /** Signs the account out: its pass token is dropped. */
    public XiaomiAccountManagerFuture<Bundle> removeXiaomiAccount(XiaomiAccountManagerCallback<Bundle> callback,
                                                                  Handler handler) {
        return new XiaomiAccountManagerFuture<Bundle>(callback, handler) {
            @Override
            public Bundle doWork() {
                Account account = getXiaomiAccount();
                if (account != null) {
                    AccountManager am = AccountManager.get(mContext);
                    am.invalidateAuthToken(ACCOUNT_TYPE, getPassToken(account));
                    am.setAuthToken(account, AUTH_TOKEN_TYPE_PASS_TOKEN, null);
                }
                Bundle result = new Bundle();
                result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, account != null);
                return result;
            }
        }.start();
    }

    @Override
    public XiaomiAccountManagerFuture<XmAccountVisibility> makeAccountVisible(Account account, Activity activity) {
        return new XiaomiAccountManagerFuture<XmAccountVisibility>(null, null) {
            @Override
            public XmAccountVisibility doWork() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return new XmAccountVisibility(XmAccountVisibility.ErrorCode.ERROR_PRE_ANDROID_O, null, null);
                }
                Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
                if (accounts.length == 0) {
                    return new XmAccountVisibility(XmAccountVisibility.ErrorCode.ERROR_NO_ACCOUNT, null, null);
                }
                // The accounts of this type belong to this app's own authenticator, so it sees them.
                return new XmAccountVisibility(XmAccountVisibility.ErrorCode.ERROR_NONE, accounts[0], null);
            }
        }.start();
    }

    /**
     * Drops a service token. Tokens are derived from the pass token and kept nowhere, so there is
     * nothing to drop; answers whether the token named an account.
     */
    public XiaomiAccountManagerFuture<Boolean> invalidateServiceToken(final Bundle serviceToken) {
        return new XiaomiAccountManagerFuture<Boolean>(null, null) {
            @Override
            public Boolean doWork() {
                return serviceToken != null && serviceToken.getString(AccountManager.KEY_ACCOUNT_NAME) != null;
            }
        }.start();
    }

    /** The signed-in account's id and name (the account name stands for both). */
    public XiaomiAccountManagerFuture<com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo> getUserInfo(
            XiaomiAccountManagerCallback<com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo> callback, Handler handler) {
        return new XiaomiAccountManagerFuture<com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo>(callback, handler) {
            @Override
            public com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo doWork() throws Exception {
                Account account = getXiaomiAccount();
                if (account == null) {
                    throw new android.accounts.AuthenticatorException("not signed in");
                }
                return new com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo(account.name, account.name);
            }
        }.start();
    }

    /** Answers the AccountManager request that opened the sign-in screen, when there was one. */
    public void handleAccountAuthenticatorResponse(Parcelable response, Bundle result) {
        if (response instanceof android.accounts.AccountAuthenticatorResponse) {
            ((android.accounts.AccountAuthenticatorResponse) response).onResult(result);
        }
    }

    /** The signed-in account, or null. */
    @Override
    public Account getXiaomiAccount() {
        for (Account account : AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE)) {
            if (getPassToken(account) != null) {
                return account;
            }
        }
        return null;
    }

    public String getPassToken(Account account) {
        return AccountManager.get(mContext).peekAuthToken(account, AUTH_TOKEN_TYPE_PASS_TOKEN);
    }

    public Intent getAccountNotificationActivityIntent(String serviceId, String url, Parcelable response,
                                                       Bundle options) {
        return AuthenticatorIntentInterface.get()
                .getAccountNotificationActivityIntentImpl(mContext, response, url, serviceId, options);
    }

    public Intent getAccountHomeActivityIntent() {
        return AuthenticatorIntentInterface.get().getAccountHomActivityIntentImpl(mContext);
    }

    static class SystemAccountAdapter {
    }
}
