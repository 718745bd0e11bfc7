package walletappsinfo;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the wallet info entry (bundle walletappsinfo). required carries Entry.isExported and
 * enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.info").setValue("com.norlatix.info.entry.NorlatixInfoLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
