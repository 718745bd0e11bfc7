package walletappstransfer;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the transfer entry (bundle walletappstransfer). required carries Entry.isExported
 * and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.transfer").setValue("com.norlatix.transfer.entry.TransferLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
