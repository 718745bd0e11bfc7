package com.norlatix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xiaomi.jr.scaffold.LinkableActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Balance (norlatix.userBalance, from its wallet deeplink): the entry opens the balance web page
 * in the app's web container, routed by the app's deeplink table, where it loads (its host the
 * server's configuration trusts).
 */
public class BalanceTest extends WalletJobTest {

    @Test
    public void entryOpensTheBalancePage() {
        Intent page = openEntry("id=norlatix.userBalance", LinkableActivity.class);
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/home/balance"));
        LinkableActivity web = Robolectric.buildActivity(LinkableActivity.class, page).setup().get();
        assertEquals(url, shadowOf(web.getWebFragment().getWebView()).getLastLoadedUrl());
    }
}
