package walletappsidnfc;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the NFC ID card reader entry (bundle walletappsidnfc). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.idNfc").setValue("com.norlatix.idnfc.entry.IdNFCLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
