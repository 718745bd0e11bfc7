/*
 * Starts the wallet app and checks the ExtensionManager singleton's registry. Each listed entry id
 * must map to its implementing class name, and the required flag must follow whether the entry is
 * exported. The catalogs load on a background task, so the test polls for the eID entry before it
 * reads the registry.
 */
package extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.counter.filter.FilterItem;
import backend.AppTestBase;
import com.norlatix.wallet.WalletApp;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** At app start the wallet installs the host's bundle list, which registers the wallet entries by id. */
public class EntryCatalogTest extends AppTestBase {
    @Test
    public void appStartRegistersWalletEntries() throws InterruptedException {
        // onCreate is called directly on the app instance; this is what installs the host's bundle
        // list.
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        ExtensionManager manager = ExtensionManager.getInstance();
        // The bundles' catalogs load on a background task.
        for (int i = 0; i < 100 && manager.getModule("norlatix.eID") == null; i++) {
            Thread.sleep(50);
        }

        // Pairs of entry id and the class name expected as the item's value.
        String[][] entries = {
            {"norlatix.counter", "com.norlatix.wallet.entry.CounterPayLocalEntry"},
            {"norlatix.chooseBankCard", "com.norlatix.wallet.entry.ChooseBankCardLocalEntry"},
            {"norlatix.nfcTrafficCard", "com.norlatix.entry.NfcTrafficCardLocalEntry"},
            {"norlatix.counterWraper", "com.norlatix.counter.entry.CounterWrapperEntry"},
            {"norlatix.codePay", "com.norlatix.codepay.entry.CodePayLocalEntry"},
            {"norlatix.nfcCardList", "com.norlatix.bankcard.entry.NfcCardListLocalEntry"},
            {"norlatix.userBalance", "com.norlatix.balance.entry.UserBalanceLocalEntry"},
            {"norlatix.eID", "com.norlatix.eid.entry.EidLocalEntry"},
            {"norlatix.verifyIdentity", "com.norlatix.identity.entry.VerifyIdentityEntry"},
            {"entry.fingerprintPay", "com.norlatix.fingerprint.extension.FingerprintPayProvider"},
            {"norlatix.idNfc", "com.norlatix.idnfc.entry.IdNFCLocalEntry"},
            {"norlatix.ocr", "com.norlatix.ocr.OCREntry"},
            {"norlatix.transfer", "com.norlatix.transfer.entry.TransferLocalEntry"},
            {"norlatix.tradeRecord", "com.norlatix.traderecord.entry.TradeRecordLocalEntry"},
        };
        for (String[] entry : entries) {
            FilterItem item = manager.getModule(entry[0]);
            // The id is the failure message, so a missing entry is named in the report.
            assertNotNull(entry[0], item);
            assertEquals(entry[1], item.getValue());
        }
        // required carries @Entry.isExported: the deeplink entry enters only exported ids.
        assertTrue(manager.getModule("norlatix.counter").isRequired());
        // norlatix.barcode is not in the table above but must still be registered, or isRequired
        // throws here instead of failing cleanly.
        assertFalse(manager.getModule("norlatix.barcode").isRequired());
    }
}
