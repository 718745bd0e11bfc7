package walletappsfingerprint;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the fingerprint entry and the fingerprint pay and data providers (bundle
 * walletappsfingerprint). required carries Entry.isExported and enabled carries
 * Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        addItem(new FilterItem.Builder().setName("norlatix.bindFingerprint").setValue("com.norlatix.fingerprint.extension.BindFingerprintEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("entry.fingerprintPay").setValue("com.norlatix.fingerprint.extension.FingerprintPayProvider").setGroup("com.norlatix.wallet.platform.fingerprint_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("entry.fingerprintData").setValue("com.norlatix.fingerprint.extension.FingerprintDataProvider").setGroup("com.norlatix.wallet.platform.fingerprint_provider").setRequired(true).setEnabled(false).build());
    }
}
