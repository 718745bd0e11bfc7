/*
 * Adds two bank-card items, each under its own group and name prefix.
 */
package selvavo;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(24063);
        addItem(new FilterItem.Builder().setName("norlatix.nfcCardList").setValue("com.norlatix.bankcard.entry.NfcCardListLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        // Unlike the line above, this item uses the "entry." name prefix and a bank-info-provider
        // group rather than the common entry-provider group.
        addItem(new FilterItem.Builder().setName("entry.bankServiceProvider").setValue("com.norlatix.bankcard.extension.BankServiceProvider").setGroup("com.norlatix.wallet.platform.bank_info_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(24063);
    }
}
