/*
 * List item that carries one CardSummary and reports type code 4. The constructor stores the
 * summary in a ValueHolder as payload, and getSummary casts it back.
 */
package com.xiaomi.jr.card.list;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.model.CardSummary;

/**
 * 卡片概要项目
 */
class CardFolderSummaryItem extends ListItem {
    public CardFolderSummaryItem(CardSummary summary) {
        AppMethodBeat.x(41755);
        this.payload = new ValueHolder(summary);
        AppMethodBeat.B(41755);
    }

    @Override
    public int getType() {
        return 4;
    }

    public CardSummary getSummary() {
        return (CardSummary) payload.value;
    }
}
