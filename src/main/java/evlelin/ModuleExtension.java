/*
 * Adds four card-list items to the common entry-provider group in the constructor, all required
 * and not enabled. The two bank-card names point at the Old-prefixed entry classes, while
 * cardDetail and cardList point at the unprefixed ones.
 */
package evlelin;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(83310);
        // Changing which class a bankCard name maps to means editing only its value string; the
        // name stays the same.
        addItem(new FilterItem.Builder().setName("norlatix.bankCardDetail").setValue("com.norlatix.cardlist.entry.OldCardDetailLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.bankCardList").setValue("com.norlatix.cardlist.entry.OldCardListLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.cardDetail").setValue("com.norlatix.cardlist.entry.CardDetailLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.cardList").setValue("com.norlatix.cardlist.entry.CardListLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(83310);
    }
}
