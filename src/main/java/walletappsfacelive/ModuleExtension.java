package walletappsfacelive;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the eID face liveness entry (bundle walletappsfacelive). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.faceLive").setValue("com.norlatix.facelive.entry.FaceLiveLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
