/*
 * Lists four card entries in the shared entry_provider group: card emulator, NFC bank card,
 * non-NFC bank card and NFC traffic card. Each is keyed by its name and mapped to the class its
 * value names.
 */
package walletappstsm;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the NFC and TSM card entries (bundle walletappstsm).
 */
public final class ModuleExtension extends FilterCatalog {
    /**
     * Every entry is built with required true and enabled false, so the four differ only in name
     * and class.
     */
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.cardEmulator").setValue("com.norlatix.entry.CardEmulatorLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.nfcBankCard").setValue("com.norlatix.entry.NfcBankCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.noNfcBankCard").setValue("com.norlatix.entry.NoNfcBankCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.nfcTrafficCard").setValue("com.norlatix.entry.NfcTrafficCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
