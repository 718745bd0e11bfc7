// Stand-in for the Passport SDK's XiaomiAccountManager (the maker's account service is not
// served): a Xiaomi account is an Android account of type "com.xiaomi" in AccountManager, signed in
// once it holds a pass token (its "passToken" auth token, see LoginAndRegisterController). Pages
// that the SDK would open come from the app's AuthenticatorIntentInterface.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;

public class XiaomiAccountManager {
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

    /** The signed-in account, or null. */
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
