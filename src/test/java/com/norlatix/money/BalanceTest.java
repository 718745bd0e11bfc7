package com.norlatix.money;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xiaomi.jr.scaffold.LinkableActivity;
import org.junit.Test;

/**
 * Balance (norlatix.userBalance, from its wallet deeplink): the entry opens the balance web page
 * in the app's web container, routed by the app's deeplink table.
 */
public class BalanceTest extends WalletJobTest {

    @Test
    public void entryOpensTheBalancePage() {
        Intent page = openEntry("id=norlatix.userBalance", LinkableActivity.class);
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/home/balance"));
    }
}
