/*
 * List row of type 2 that wraps one CardSummary in a ValueHolder; getCardSummary casts the stored
 * value back.
 */
package com.xiaomi.jr.card.list;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.model.CardSummary;

class CardItem extends ListItem {
    public CardItem(CardSummary cardSummary) {
        AppMethodBeat.x(41715);
        this.payload = new ValueHolder(cardSummary);
        AppMethodBeat.B(41715);
    }

    @Override // com.xiaomi.jr.card.list.ListItem
    public int getType() {
        return 2;
    }

    public CardSummary getCardSummary() {
        return (CardSummary) this.payload.value;
    }
}
