package app.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which links the app trusts: its own schemes and hosts, the pay apps' schemes, and the wallet's
 * hosts; nothing that only looks like them.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlCheckerTest {
    @Test
    public void trustsTheAppsOwnLinksAndTheWalletHosts() {
        for (String url : new String[]{"mifi://home", AppConstants.HOME_URL + "?from=push",
                AppConstants.BASE_URL + "balance", "alipays://platformapi/startapp", "weixin://dl/business",
                "https://app.wallet.example", "https://m.app.wallet.example/pay?id=1"}) {
            assertTrue(url, UrlChecker.isTrustedUrl(url));
        }
    }

    @Test
    public void refusesOtherHostsAndLookAlikes() {
        for (String url : new String[]{null, "", "https://other.example/", "javascript:alert(1)",
                "https://app.wallet.example.evil.example/", "https://evilapp.wallet.example/"}) {
            assertFalse(url, UrlChecker.isTrustedUrl(url));
        }
    }
}
