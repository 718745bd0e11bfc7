/*
 * Adds two counter items to the common entry-provider group, neither enabled.
 */
package pelnevia;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(81210);
        addItem(new FilterItem.Builder().setName("norlatix.counterWraper").setValue("com.norlatix.counter.entry.CounterWrapperEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        // This item alone is built with setRequired(false); the wrapper item above stays required.
        addItem(new FilterItem.Builder().setName("norlatix.counterChoosePayMethod").setValue("com.norlatix.counter.entry.CounterChoosePayMethodLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(false).setEnabled(false).build());
        AppMethodBeat.B(81210);
    }
}
