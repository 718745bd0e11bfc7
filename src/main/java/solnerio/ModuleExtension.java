/*
 * Both items are built with setEnabled(false); the code-pay item is marked required, while the
 * pay-method item is not.
 */
package solnerio;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the code-pay entry and its pay method picker in the common entry-provider group.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(4032);
        addItem(new FilterItem.Builder().setName("norlatix.codePay").setValue("com.norlatix.codepay.entry.CodePayLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        // setRequired(false) is the only flag that sets this item apart from the code-pay item.
        addItem(new FilterItem.Builder().setName("norlatix.payMethod").setValue("com.norlatix.codepay.entry.PayMethodLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        AppMethodBeat.B(4032);
    }
}
