/*
 * List item that stands for the add-card row; its bind-card entry is a new local entry built on
 * each call.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;

public class AddCardListData implements IListData {
    public EntryData getBindCardEntry() {
        return EntryFactory.create("norlatix.bindCard", EntryData.Type.LOCAL);
    }

    @Override
    public int getType() {
        return TYPE_ADD_CARD;
    }
}
