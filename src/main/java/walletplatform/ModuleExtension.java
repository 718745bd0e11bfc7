/*
 * Lists seven wallet platform entries in the shared entry_provider group, each keyed by its name
 * and mapped to the class its value names, all added when the catalog is constructed.
 */
package walletplatform;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the wallet platform entries (bundle walletplatform). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    /**
     * All seven pass enabled false, and required splits them: counter and home pass true, the
     * other five pass false.
     */
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.counter").setValue("com.norlatix.wallet.entry.CounterPayLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.home").setValue("com.norlatix.wallet.entry.HomePageLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        // From barcode down, every entry passes required false, unlike the two above it.
        addItem(new FilterItem.Builder().setName("norlatix.barcode").setValue("com.norlatix.wallet.entry.BarcodeLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.feedback").setValue("com.norlatix.wallet.entry.FeedbackLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.findPassword").setValue("com.norlatix.wallet.entry.FindPasswordLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.modifyPassword").setValue("com.norlatix.wallet.entry.ModifyPasswordLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        // Choose bank card closes the list; a new entry meant to match these five needs required
        // false and enabled false.
        addItem(new FilterItem.Builder().setName("norlatix.chooseBankCard").setValue("com.norlatix.wallet.entry.ChooseBankCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
    }
}
