package com.xiaomi.jr.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import app.support.AccountNotifierHolder;
import app.support.TimeoutConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in Xiaomi account of the app: login, the service tokens that sign requests, and the
 * ids read from the account. The work is done by the IAccountProvider that the app sets.
 */
public class XiaomiAccountManager {
    public static final String ACCOUNT_TYPE = "com.xiaomi";
    /**
     * The service id used for URLs that no configured service covers.
     */
    public static final String DEFAULT_SID = "passportapi";
    private static final String PREFS = "xiaomi_account_manager";
    private static final String KEY_ACCOUNT_NAME = "system_user_id";

    private static final XiaomiAccountManager sInstance = new XiaomiAccountManager();
    private static IAccountProvider accountProvider;
    private static String userId;

    /**
     * Tokens by service id, fetched once and kept until refreshed or logged out.
     */
    private final Map<String, ServiceTokenInfo> tokens = new ConcurrentHashMap<>();

    public static XiaomiAccountManager getInstance() {
        return sInstance;
    }

    public static XiaomiAccountManager get() {
        return sInstance;
    }

    public static void setAccountProvider(IAccountProvider provider) {
        accountProvider = provider;
    }

    public static IAccountProvider getAccountProvider() {
        return accountProvider;
    }

    public boolean isLogin() {
        return accountProvider != null && accountProvider.hasLogin() && accountProvider.getAccount() != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isUsingSystemAccount() {
        return accountProvider != null && accountProvider.isUseSystem();
    }

    /**
     * Adds the callback to the shared AccountNotifier and starts the provider's login. When already
     * logged in, the result RESULT_OK is dispatched at once. Codes: RESULT_OK (-1) on success,
     * RESULT_CANCELED (0) when the user backs out, 1 on any other failure.
     */
    public void login(Activity activity, AccountNotifier.AccountLoginCallback callback) {
        final AccountNotifier notifier = AccountNotifierHolder.getNotifier();
        if (callback != null) {
            notifier.addLoginCallback(callback);
        }
        final Context context = activity.getApplicationContext();
        if (isLogin()) {
            notifier.dispatchLoginResult(context, Activity.RESULT_OK);
            return;
        }
        accountProvider.addAccount(activity, future -> {
            int resultCode;
            try {
                Bundle result = future.getResult();
                resultCode = result != null && !TextUtils.isEmpty(result.getString(AccountManager.KEY_ACCOUNT_NAME))
                        ? Activity.RESULT_OK : 1;
            } catch (OperationCanceledException e) {
                resultCode = Activity.RESULT_CANCELED;
            } catch (Exception e) {
                resultCode = 1;
            }
            tokens.clear();
            notifier.dispatchLoginResult(context, resultCode);
        });
    }

    /**
     * The token for the service that covers url (see ServiceRegistry), fetched from the provider
     * on first use. Null when not logged in or when the provider gives none. Blocks: call it off
     * the main thread.
     */
    public ServiceTokenInfo getServiceToken(Context context, String url, String reason) {
        return getServiceTokenOfService(context, serviceIdOf(url));
    }

    /**
     * The token for the service sid, as getServiceToken gives it for a URL.
     */
    public ServiceTokenInfo getServiceTokenOfService(Context context, String sid) {
        ServiceTokenInfo info = tokens.get(sid);
        if (info == null) {
            info = fetchServiceToken(context, sid);
            if (info != null) {
                tokens.put(sid, info);
            }
        }
        return info;
    }

    /**
     * Invalidates the token held for url's service and fetches a new one.
     */
    public ServiceTokenInfo refreshServiceToken(Context context, String url, String reason) {
        return refreshServiceTokenOfService(context, serviceIdOf(url));
    }

    public ServiceTokenInfo refreshServiceTokenOfService(Context context, String sid) {
        ServiceTokenInfo old = tokens.remove(sid);
        if (old != null && old.bundle != null && accountProvider != null) {
            accountProvider.invalidateServiceToken(old.bundle);
        }
        return getServiceTokenOfService(context, sid);
    }

    private static String serviceIdOf(String url) {
        String sid = ServiceRegistry.findServiceId(url);
        return sid != null ? sid : DEFAULT_SID;
    }

    /**
     * A provider that answers with a sign-in intent instead of a token gets that page opened
     * (see XiaomiServiceTokenHelper.currentIntent), and the caller gets no token.
     */
    private static ServiceTokenInfo fetchServiceToken(Context context, String sid) {
        if (!sInstance.isLogin()) {
            return null;
        }
        try {
            Bundle bundle = accountProvider.getServiceToken(sid).getResult(TimeoutConfig.requestTimeout, TimeUnit.SECONDS);
            Intent signIn = bundle == null ? null : bundle.getParcelable(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_INTENT);
            if (signIn != null && context != null) {
                XiaomiServiceTokenHelper.currentIntent = signIn;
                context.startActivity(signIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return null;
            }
            if (bundle == null || TextUtils.isEmpty(bundle.getString(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_SERVICE_TOKEN))) {
                return null;
            }
            if (TextUtils.isEmpty(bundle.getString(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_SID))) {
                bundle.putString(IAccountProvider.SERVICETOKEN_BUNDLE_KEY_SID, sid);
            }
            return ServiceTokenInfo.fromBundle(bundle);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the tokens of the account that has logged out.
     */
    public void onLogout() {
        tokens.clear();
    }

    /**
     * The id set by setUserId, else the Xiaomi id of the current account; null when logged out.
     */
    public static String getUserId() {
        if (userId != null) {
            return userId;
        }
        return sInstance.isLogin() ? getXiaomiId() : null;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * The name of the current account, which is the user's Xiaomi id.
     */
    public static String getXiaomiId() {
        Account account = getCurrentAccount();
        return account == null ? null : account.name;
    }

    public static void saveAccountName(Context context, String name) {
        if (name == null) {
            SharedPrefsUtils.removeKey(context, PREFS, KEY_ACCOUNT_NAME);
        } else {
            SharedPrefsUtils.putString(context, PREFS, KEY_ACCOUNT_NAME, name);
        }
    }

    public static Account getCurrentAccount() {
        return accountProvider == null ? null : accountProvider.getAccount();
    }

    /**
     * The provider's account, or the system's Xiaomi account before a provider is set.
     */
    public static Account getXiaomiAccount(Context context) {
        return accountProvider != null ? accountProvider.getAccount() : getSystemXiaomiAccount(context);
    }

    /**
     * The Xiaomi account signed in on the device, if this app can see it.
     */
    public static Account getSystemXiaomiAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static Account getSystemAccount(Context context) {
        return getSystemXiaomiAccount(context);
    }
}
