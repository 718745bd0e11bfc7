/*
 * Registers two items in the common entry-provider group when the catalog is built, each pairing a
 * name with a class-name string and flagged required but not enabled.
 */
package alleria;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(12188);
        // Both items share group and flags and differ only in name and value string, and they are
        // added in the order written here.
        addItem(new FilterItem.Builder().setName("norlatix.eID").setValue("com.norlatix.eid.entry.EidLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.eIDdetails").setValue("com.norlatix.eid.entry.EidDetailsEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(12188);
    }
}
