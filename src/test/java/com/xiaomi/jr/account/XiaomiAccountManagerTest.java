package com.xiaomi.jr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Which service token signs a request: the service registered for the longest base URL that the
 * request's URL starts with, fetched once and kept until refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiAccountManagerTest {
    /** A signed-in provider whose tokens are "<sid>-<n>", n counting the fetches. */
    private static class TokenProvider implements IAccountProvider {
        int fetches;
        final List<String> invalidated = new ArrayList<>();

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
            return new AccountManagerFuture<Bundle>() {
                @Override public boolean cancel(boolean b) { return false; }
                @Override public boolean isCancelled() { return false; }
                @Override public boolean isDone() { return true; }
                @Override public Bundle getResult() { return bundle; }
                @Override public Bundle getResult(long timeout, TimeUnit unit) { return bundle; }
            };
        }

        @Override public void invalidateServiceToken(Bundle extras) { invalidated.add(extras.getString("serviceToken")); }
        @Override public void removeAccount(Account a, AccountManagerCallback<Boolean> c) { }
        @Override public AccountManagerFuture<Bundle> addAccount(Activity a, AccountManagerCallback<Bundle> c) { return null; }
        @Override public void confirmCredentials(Account a, Bundle o, Activity ac, AccountManagerCallback<Bundle> c, Handler h) { }
        @Override public boolean isChildAccount(Context context) { return false; }
    }

    /** Token requests block, so the app makes them off the main thread; so does the test. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    private static String token(String url) throws Exception {
        return offMain(() -> XiaomiAccountManager.getInstance().getServiceToken(RuntimeEnvironment.getApplication(), url, "t").serviceToken);
    }

    @After
    public void signOut() {
        XiaomiAccountManager.setAccountProvider(null);
        XiaomiAccountManager.getInstance().onLogout();
    }

    @Test
    public void tokenComesFromTheLongestRegisteredServiceAndIsKeptUntilRefreshed() throws Exception {
        TokenProvider provider = new TokenProvider();
        XiaomiAccountManager.setAccountProvider(provider);
        ServiceRegistry.add("https://api.example/", "mifi", null);
        ServiceRegistry.add("https://api.example/pay/", "wallet", null);

        assertEquals("wallet-1", token("https://api.example/pay/order"));
        assertEquals("mifi-2", token("https://api.example/v1/appConfig"));
        assertEquals("wallet-1", token("https://api.example/pay/list"));
        assertEquals(XiaomiAccountManager.DEFAULT_SID + "-3", token("https://other.example/"));

        assertEquals("wallet-4", offMain(() -> XiaomiAccountManager.getInstance().refreshServiceToken(
                RuntimeEnvironment.getApplication(), "https://api.example/pay/order", "t").serviceToken));
        assertEquals(List.of("wallet-1"), provider.invalidated);
        assertEquals("42", XiaomiAccountManager.getUserId());
    }

    @Test
    public void noTokenWithoutALogin() throws Exception {
        assertNull(offMain(() -> XiaomiAccountManager.getInstance().getServiceToken(RuntimeEnvironment.getApplication(), "https://api.example/", "t")));
        assertNull(XiaomiAccountManager.getUserId());
    }
}
