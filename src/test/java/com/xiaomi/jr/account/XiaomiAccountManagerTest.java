package com.xiaomi.jr.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Which service token signs a request: the service registered for the longest base URL that the
 * request's URL starts with, fetched once and kept until refreshed.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class XiaomiAccountManagerTest {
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
        TestAccountProvider provider = new TestAccountProvider();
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
