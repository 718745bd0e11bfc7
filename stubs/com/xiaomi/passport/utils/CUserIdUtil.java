// Stand-in for the Passport SDK's CUserIdUtil: the user id that the app shows outside the account
// servers (a hash of the signed-in user id, so the real id is not exposed); null when no one is
// signed in.
package com.xiaomi.passport.utils;

import android.accounts.Account;
import android.content.Context;
import android.util.Base64;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CUserIdUtil {
    private final Context mContext;

    public CUserIdUtil(Context context) {
        mContext = context;
    }

    public String getCUserId() {
        Account account = XiaomiAccountManager.get(mContext).getXiaomiAccount();
        if (account == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(account.name.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return null;
        }
    }
}
