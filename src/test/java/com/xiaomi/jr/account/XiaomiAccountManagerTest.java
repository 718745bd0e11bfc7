/*
 * Tests the account manager's service-token lookup under Robolectric with a plain Application. A
 * test signs in through the inherited signIn helper or stays signed out, and registers base URLs
 * in ServiceRegistry. It then asks for tokens on a worker thread through offMain and compares the
 * service id and the object identity of what comes back. The @After method resets the manager's
 * static provider and its singleton's login after every test.
 */
package com.xiaomi.jr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.AppTestBase;

/**
 * Which service token signs a request: the service registered for the longest base URL that the
 * request's URL starts with, fetched once and kept until refreshed.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class XiaomiAccountManagerTest extends AppTestBase {
    /** Token requests block, so the app makes them off the main thread; so does the test. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A new single-thread executor per call; get() blocks the test thread until the call ends
        // and rethrows a failure wrapped in ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            // In finally so the executor is shut down even when get throws.
            executor.shutdown();
        }
    }

    /**
     * The last argument is the fixed "t"; without a login the result is null, as
     * noTokenWithoutALogin shows.
     */
    private static ServiceTokenInfo token(String url) throws Exception {
        return offMain(() -> XiaomiAccountManager.getInstance().getServiceToken(RuntimeEnvironment.getApplication(), url, "t"));
    }

    @After
    public void signOut() {
        // Static state, reset after every test so later tests in the same process don't see this
        // sign-in.
        XiaomiAccountManager.setAccountProvider(null);
        XiaomiAccountManager.getInstance().onLogout();
    }

    @Test
    public void tokenComesFromTheLongestRegisteredServiceAndIsKeptUntilRefreshed() throws Exception {
        signIn("42");
        // Both bases are prefixes of any /pay/ URL, so the longer wallet base must win over the
        // shorter one.
        ServiceRegistry.add("https://api.example/", "mifi", null);
        ServiceRegistry.add("https://api.example/pay/", "wallet", null);

        ServiceTokenInfo wallet = token("https://api.example/pay/order");
        assertEquals("wallet", wallet.sid);
        // /v1/appConfig starts only with the shorter base, giving mifi.
        assertEquals("mifi", token("https://api.example/v1/appConfig").sid);
        // assertSame: another /pay/ URL returns the very object fetched before, not a new fetch.
        assertSame(wallet, token("https://api.example/pay/list"));
        // No registered base is a prefix of other.example, so DEFAULT_SID is used.
        assertEquals(XiaomiAccountManager.DEFAULT_SID, token("https://other.example/").sid);

        // Refreshing by a /pay/ URL yields a new object for the same service.
        ServiceTokenInfo refreshed = offMain(() -> XiaomiAccountManager.getInstance().refreshServiceToken(
                RuntimeEnvironment.getApplication(), "https://api.example/pay/order", "t"));
        assertNotSame(wallet, refreshed);
        assertEquals("wallet", refreshed.sid);
        // From now on the cache hands out the refreshed object.
        assertSame(refreshed, token("https://api.example/pay/order"));
        // The user id from signIn("42") survives the refresh.
        assertEquals("42", XiaomiAccountManager.getUserId());
    }

    @Test
    public void noTokenWithoutALogin() throws Exception {
        // No signIn in this test: null token and null user id.
        assertNull(offMain(() -> XiaomiAccountManager.getInstance().getServiceToken(RuntimeEnvironment.getApplication(), "https://api.example/", "t")));
        assertNull(XiaomiAccountManager.getUserId());
    }
}
