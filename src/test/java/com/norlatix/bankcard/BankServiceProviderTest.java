/*
 * Checks the bank service provider extension. After the wallet app's onCreate registers
 * entry.bankServiceProvider, the test signs in, binds a card and creates the provider through
 * ExtensionManager. It then loads services for two debit cards: one whose tail matches the bound
 * card and one whose tail does not. The callback fills either services or failed, and
 * waitForAnswer polls until one of them is set.
 */
package com.norlatix.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.counter.filter.FilterItem;
import backend.AppTestBase;
import com.norlatix.common.data.SessionManager;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.extension.IBankCardServiceProvider;
import extension.ExtensionManager;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The bank service provider: the extension entry.bankServiceProvider that the card pages
 * create to list a bound card's bank services.
 */
public class BankServiceProviderTest extends AppTestBase {
    private Map<String, ArrayList<IBankCardServiceProvider.CardEntryInfo>> services;
    /**
     * Set only by onLoadError, to the card that was passed to load.
     */
    private BriefBankCard failed;

    private final IBankCardServiceProvider.Callback callback = new IBankCardServiceProvider.Callback() {
        @Override
        public void onLoadSuccess(BriefBankCard card, Map<String, ArrayList<IBankCardServiceProvider.CardEntryInfo>> map) {
            services = map;
        }

        @Override
        public void onLoadError(BriefBankCard card) {
            failed = card;
        }
    };

    /**
     * Builds a debit card from a bank name and a tail number; the provider matches that tail
     * against the bound card.
     */
    private static BriefBankCard card(String bankName, String tailNo) {
        BriefBankCard card = new BriefBankCard();
        card.mBankName = bankName;
        card.mCardTailNum = tailNo;
        card.mCardType = BriefBankCard.DEBIT_CARD;
        return card;
    }

    private void waitForAnswer() throws InterruptedException {
        // Up to 250 rounds of 20 ms (about 5 s), idling the main looper each time. It stops as
        // soon as either callback field is set.
        for (int i = 0; i < 250 && services == null && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void listsTheServicesOfABoundCardOnly() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // onCreate registers the extensions; the loop waits up to 100×50 ms for the module to
        // appear.
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("entry.bankServiceProvider") == null; i++) {
            Thread.sleep(50);
        }
        signIn("42");
        // The bound number ends in 7890, which the first card's tail matches.
        boundCard("42", "6222021234567890");

        FilterItem item = ExtensionManager.getInstance().getModule("entry.bankServiceProvider");
        IBankCardServiceProvider provider = ExtensionManager.getInstance().createInstance(item.getValue(),
                IBankCardServiceProvider.class);
        provider.load(SessionManager.getSession(app), card("ICBC", "7890"), callback);
        waitForAnswer();
        // Services come grouped by heading; "Card services" leads with the card details entry.
        ArrayList<IBankCardServiceProvider.CardEntryInfo> group = services.get("Card services");
        assertEquals("Card details", group.get(0).title);
        assertEquals("norlatix.cardDetail", group.get(0).entryData.mId);

        // Cleared so that waitForAnswer does not stop at once on the previous map.
        services = null;
        // The tail 0000 matches no bound card, so load reports an error with this same card
        // object.
        BriefBankCard unknown = card("ICBC", "0000");
        provider.load(SessionManager.getSession(app), unknown, callback);
        waitForAnswer();
        assertNull(services);
        assertSame(unknown, failed);
    }
}
