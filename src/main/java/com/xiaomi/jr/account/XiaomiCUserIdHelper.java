package com.xiaomi.jr.account;

import android.accounts.Account;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.Callback;

/**
 * The signed-in user's cUserId (the id the servers put in links), read from the account provider
 * and kept for the account it belongs to.
 */
public class XiaomiCUserIdHelper {
    private static String accountName;
    private static String cUserId;

    /**
     * The cUserId fetched for the current account, or null when none has been fetched for it.
     */
    public static synchronized String getCUserId() {
        Account account = XiaomiAccountManager.getCurrentAccount();
        return account != null && TextUtils.equals(account.name, accountName) ? cUserId : null;
    }

    /**
     * Reads the cUserId on a background thread and hands it to callback there (null when no one
     * is signed in).
     */
    public static void fetchCUserId(Callback<String> callback) {
        new Thread(() -> {
            IAccountProvider provider = XiaomiAccountManager.getAccountProvider();
            Account account = provider == null ? null : provider.getAccount();
            String id = account == null ? null : provider.getCUserId();
            synchronized (XiaomiCUserIdHelper.class) {
                accountName = account == null ? null : account.name;
                cUserId = id;
            }
            callback.onResult(id);
        }, "fetch-cuserid").start();
    }
}
