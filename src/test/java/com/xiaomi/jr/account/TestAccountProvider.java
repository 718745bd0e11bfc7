package com.xiaomi.jr.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The account tests' provider: user "42" signed in; its service tokens are "<sid>-<n>", n counting
 * the fetches; a password confirmation answers confirmAnswer (null: the user backed out).
 */
public class TestAccountProvider implements IAccountProvider {
    int fetches;
    final List<String> invalidated = new ArrayList<>();
    Boolean confirmAnswer;

    @Override public boolean hasLogin() { return true; }
    @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    @Override public String getCUserId() { return "c42"; }
    @Override public Account getAccount() { return new Account("42", "com.xiaomi"); }
    @Override public boolean isUseXAM() { return false; }
    @Override public boolean isUseSystem() { return false; }

    @Override
    public AccountManagerFuture<Bundle> getServiceToken(String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("serviceToken", sid + "-" + (++fetches));
        return done(bundle);
    }

    @Override
    public void confirmCredentials(Account account, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle bundle = new Bundle();
        if (confirmAnswer != null) {
            bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, confirmAnswer);
        }
        callback.run(confirmAnswer == null ? done(null) : done(bundle));
    }

    @Override public void invalidateServiceToken(Bundle extras) { invalidated.add(extras.getString("serviceToken")); }
    @Override public void removeAccount(Account a, AccountManagerCallback<Boolean> c) { }
    @Override public AccountManagerFuture<Bundle> addAccount(Activity a, AccountManagerCallback<Bundle> c) { return null; }
    @Override public boolean isChildAccount(Context context) { return false; }

    /** A finished future; a null value stands for a cancelled request. */
    private static AccountManagerFuture<Bundle> done(Bundle value) {
        return new AccountManagerFuture<Bundle>() {
            @Override public boolean cancel(boolean b) { return false; }
            @Override public boolean isCancelled() { return value == null; }
            @Override public boolean isDone() { return true; }
            @Override public Bundle getResult() throws OperationCanceledException {
                if (value == null) {
                    throw new OperationCanceledException();
                }
                return value;
            }
            @Override public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException { return getResult(); }
        };
    }
}
