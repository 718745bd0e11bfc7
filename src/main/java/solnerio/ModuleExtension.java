package solnerio;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

/**
 * Registers the code-pay entry in the common entry-provider group as required but disabled.
 */
public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(4032);
        addItem(new FilterItem.Builder().setName("norlatix.codePay").setValue("com.norlatix.codepay.entry.CodePayLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(4032);
    }
}
