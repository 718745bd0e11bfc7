/*
 * Lists four identity entries in the shared entry_provider group, each keyed by its name and
 * mapped to the class its value names, all added when the catalog is constructed.
 */
package walletappsidentity;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the identity entries (bundle walletappsidentity). required carries Entry.isExported
 * and enabled carries Entry.needReturnResult, as in the other catalogs.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        // Every entry in this list passes required true.
        addItem(new FilterItem.Builder().setName("norlatix.verifyIdentity").setValue("com.norlatix.identity.entry.VerifyIdentityEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        // Partner identity verification is the only one of the four built with enabled true; the
        // other three pass false.
        addItem(new FilterItem.Builder().setName("norlatix.partnerIdentityVerify").setValue("com.norlatix.identity.entry.PartnerIdentityVerifyEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(true).build());
        addItem(new FilterItem.Builder().setName("norlatix.identityStatus").setValue("com.norlatix.identity.entry.IdentityStatusEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.faceVerify").setValue("com.norlatix.identity.entry.FaceVerifyEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
    }
}
