package com.norlatix.cardlist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import backend.AppTestBase;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.WalletApp;
import extension.ExtensionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The card list page (job 5): both entry ids open the wallet's card web page. */
public class CardListEntryTest extends AppTestBase {

    @Test
    public void cardListEntriesOpenTheCardPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.cardList") == null; i++) {
            Thread.sleep(50);
        }
        for (String id : new String[] {"norlatix.cardList", "norlatix.bankCardList"}) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(id, EntryManager.getInstance().enterByIdFromActivity(id, caller, null, 5));
            Intent page = shadowOf(caller).getNextStartedActivity();
            assertNotNull(id, page);
            String shown = page.toUri(Intent.URI_INTENT_SCHEME);
            assertTrue(shown, shown.contains("/home/card"));
        }
    }
}
