/*
 * Checks that both card list entry ids open the wallet's card web page. The app's onCreate runs
 * and the test waits for the card list module before marking the CTA store as passed. Each id's
 * deeplink then goes through the entry activity, whose plain start must open the web container on
 * a url with path /home/card and from=webEntry. Building that container must load exactly that url
 * in its web view.
 */
package com.norlatix.cardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.xiaomi.jr.scaffold.LinkableActivity;
import extension.ExtensionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The card list page: both entry ids, opened by their wallet deeplink, open the wallet's
 * card web page (home/card, marked as a web entry) in the app's web container, where it loads.
 */
public class CardListEntryTest extends AppTestBase {

    @Test
    public void cardListEntriesOpenTheCardWebPage() throws InterruptedException {
        // onCreate is called by hand before the modules are looked up.
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        // Polls up to 100 times at 50 ms, about five seconds, then carries on whether or not the
        // module appeared.
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.cardList") == null; i++) {
            Thread.sleep(50);
        }
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        for (String id : new String[] {"norlatix.cardList", "norlatix.bankCardList"}) {
            Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("norlatix://walletapp?needLogin=false&id=" + id))).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Unlike the other entries, this start is a plain one, not one for result.
            Intent page = shadowOf(entry).getNextStartedActivity();
            assertNotNull(id, page);
            assertEquals(id, LinkableActivity.class.getName(), page.getComponent().getClassName());
            Uri url = Uri.parse(page.getStringExtra("url"));
            assertEquals("/home/card", url.getPath());
            assertEquals("webEntry", url.getQueryParameter("from"));
            LinkableActivity web = Robolectric.buildActivity(LinkableActivity.class, page).setup().get();
            // The web view's last loaded url must equal the url extra exactly.
            assertEquals(id, url.toString(), shadowOf(web.getWebFragment().getWebView()).getLastLoadedUrl());
        }
    }
}
