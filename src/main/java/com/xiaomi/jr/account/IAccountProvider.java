/*
 * Declares what an account backend must supply: login state, the current account and its user id,
 * service tokens obtained and invalidated through Android AccountManager futures, and adding,
 * removing and confirming accounts. The string constants are keys named for the entries of a
 * service-token bundle.
 */
package com.xiaomi.jr.account;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public interface IAccountProvider {

    public static final String SERVICETOKEN_BUNDLE_KEY_CUSERID = "cUserId";
    public static final String SERVICETOKEN_BUNDLE_KEY_SERVICE_TOKEN = "serviceToken";
    public static final String SERVICETOKEN_BUNDLE_KEY_SID = "sid";
    public static final String SERVICETOKEN_BUNDLE_KEY_ERROR_CODE = "errorCode";
    public static final String SERVICETOKEN_BUNDLE_KEY_ERROR_MESSAGE = "errorMessage";
    public static final String SERVICETOKEN_BUNDLE_KEY_STS_COOKIES = "stsCookies";
    public static final String SERVICETOKEN_BUNDLE_KEY_PH = "ph";
    public static final String SERVICETOKEN_BUNDLE_KEY_SECURITY = "security";
    public static final String SERVICETOKEN_BUNDLE_KEY_SLH = "slh";
    public static final String SERVICETOKEN_BUNDLE_KEY_INTENT = "intent";

    boolean hasLogin();

    Context getContext();

    String getCUserId();

    Account getAccount();

    boolean isUseXAM();

    boolean isUseSystem();

    /**
     * Returns an AccountManagerFuture, so a caller gets the token bundle for this sid by blocking
     * on getResult off the main thread.
     */
    AccountManagerFuture<Bundle> getServiceToken(String sid);

    void invalidateServiceToken(Bundle extras);

    void removeAccount(Account account, AccountManagerCallback<Boolean> accountManagerCallback);

    AccountManagerFuture<Bundle> addAccount(Activity activity, AccountManagerCallback<Bundle> callback);

    /**
     * The Handler chooses the thread on which the callback runs.
     */
    void confirmCredentials(Account account, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler);

    boolean isChildAccount(Context context);
}
