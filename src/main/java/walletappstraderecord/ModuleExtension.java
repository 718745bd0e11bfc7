package walletappstraderecord;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the trade-record entry (bundle walletappstraderecord). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.tradeRecord").setValue("com.norlatix.traderecord.entry.TradeRecordLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
