/*
 * Holds a title and an ordered list of detail items. TradeRecordDetail.doParse creates one group
 * per detailInfo entry and fills it through addItem.
 */
package com.norlatix.traderecord.data;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class TradeDetailGroup {
    private ArrayList<TradeDetailItem> items;
    private String title;

    public TradeDetailGroup(String str) {
        AppMethodBeat.x(77656);
        this.items = new ArrayList<>();
        this.title = str;
        AppMethodBeat.B(77656);
    }

    public void addItem(TradeDetailItem tradeDetailItem) {
        AppMethodBeat.x(77663);
        this.items.add(tradeDetailItem);
        AppMethodBeat.B(77663);
    }

    /**
     * Returns the live list, not a copy, so callers that change it also change the group.
     */
    public ArrayList<TradeDetailItem> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }
}
