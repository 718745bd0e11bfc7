/*
 * Fills the catalog, inside its constructor, with four card-binding items in the common
 * entry-provider group. Each item pairs a lookup name with a class-name string and is flagged
 * required but not enabled. The items are added one after another, so any order the catalog keeps
 * follows the lines below.
 */
package cytelio;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(72476);
        // The name is not derived from the value string (bindNfcCard against
        // BindNfcCardLocalEntry), so callers must use the exact name text given here.
        addItem(new FilterItem.Builder().setName("norlatix.bindNfcCard").setValue("com.norlatix.bindcard.entry.BindNfcCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.bindAllCard").setValue("com.norlatix.bindcard.entry.BindAllCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.bindCard").setValue("com.norlatix.bindcard.entry.BindCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.oneClickBindCard").setValue("com.norlatix.bindcard.entry.OneClickBindCardLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(72476);
    }
}
