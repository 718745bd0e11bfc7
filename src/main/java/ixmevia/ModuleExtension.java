/*
 * Adds two partner auto-pay items to the common entry-provider group. This is the only catalog
 * here whose items are built with setEnabled(true).
 */
package ixmevia;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(77112);
        // Both items are required and enabled.
        addItem(new FilterItem.Builder().setName("norlatix.partnerAutoPay").setValue("com.norlatix.autopay.entry.PartnerAutoPayLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(true).build());
        addItem(new FilterItem.Builder().setName("norlatix.partnerChooseBankCard").setValue("com.norlatix.autopay.entry.PartnerChooseBankCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(true).build());
        AppMethodBeat.B(77112);
    }
}
