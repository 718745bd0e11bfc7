/*
 * Adds one required, not enabled authority item to the common entry-provider group when
 * constructed.
 */
package evtabex;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(88262);
        addItem(new FilterItem.Builder().setName("norlatix.authority").setValue("com.norlatix.authority.entry.AuthorityLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(88262);
    }
}
