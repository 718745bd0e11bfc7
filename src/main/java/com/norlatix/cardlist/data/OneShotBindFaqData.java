/*
 * List item reporting the one-shot bind FAQ type and exposing a title and an entry.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.entry.EntryData;

public class OneShotBindFaqData implements IListData {

    private String title;
    private EntryData entry;

    @Override
    public int getType() {
        return TYPE_ONE_SHOT_BIND_FAQ;
    }

    public EntryData getEntry() {
        return entry;
    }

    public String getTitle() {
        return title;
    }
}
