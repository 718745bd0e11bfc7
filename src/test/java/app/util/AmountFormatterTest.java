package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norlatix.common.data.UrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Amounts, which the server counts in hundredths, as the screens show them; the checks that
 * responses are complete; URLs and intents of entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountFormatterTest {
    @Test
    public void amountsInHundredths() {
        assertEquals("12.34", AmountFormatter.formatAmount(1234));
        assertEquals("12.00", AmountFormatter.formatAmount(1200));
        assertEquals("0.05", AmountFormatter.formatAmount(5));
        assertEquals("-1.50", AmountFormatter.formatAmount(-150));
        assertEquals("12", AmountFormatter.format(1200));
        assertEquals("12.5", AmountFormatter.format(1250));
        assertEquals("0", AmountFormatter.format(0));
        assertEquals("1000", AmountFormatter.formatDenomination(100000));
    }

    @Test
    public void everyFieldMustBeGiven() {
        assertTrue(AmountFormatter.isNotEmpty("bank", "1234"));
        assertFalse(AmountFormatter.allNotEmpty("bank", ""));
        assertFalse(AmountFormatter.areNotEmpty("bank", null));
        assertFalse(AmountFormatter.isNotEmpty((String[]) null));
    }

    @Test
    public void urlsAndIntents() {
        assertEquals("https://m.example/home", AmountFormatter.joinUrl("https://m.example/", "/home"));
        assertEquals("https://m.example/home", AmountFormatter.joinUrl("https://m.example", "home"));
        assertTrue(UrlHelper.getUrl("/home/passManage").endsWith("payment.example/home/passManage"));
        assertTrue(UrlHelper.getBaseUrl().endsWith("/"));

        Intent intent = AmountFormatter.parseIntent(
                "intent://pay#Intent;scheme=norlatix;package=com.example.bank;end");
        assertEquals("com.example.bank", intent.getPackage());
    }
}
