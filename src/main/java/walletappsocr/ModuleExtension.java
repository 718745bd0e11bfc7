package walletappsocr;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the card number scanner entry (bundle walletappsocr). required carries
 * Entry.isExported and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.ocr").setValue("com.norlatix.ocr.OCREntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(true).build());
    }
}
