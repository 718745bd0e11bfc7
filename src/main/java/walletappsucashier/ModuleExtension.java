package walletappsucashier;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the unified cashier's entry (bundle walletappsucashier). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.ucashier").setValue("com.dorvoro.ucashier.entry.UCashierEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(true).build());
    }
}
