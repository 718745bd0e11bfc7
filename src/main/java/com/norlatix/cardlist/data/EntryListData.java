/*
 * Operational list item parsed from JSON, holding an icon URL, a title, an optional summary and an
 * entry that the list rows read through the getters.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.WalletLog;

public class EntryListData implements IListData {

    private String iconUrl;
    private String title;
    private String summary;
    private EntryData entry;

    /**
     * Returns null for a null object; a missing iconUrl or title is logged and rethrown as
     * ResultException, while summary defaults to an empty string and entry is whatever
     * EntryFactory builds from the optional entry object.
     */
    public static EntryListData parse(JSONObject jsonObject) throws PaymentException {
        if (jsonObject == null) {
            return null;
        }

        try {
            EntryListData entryData = new EntryListData();
            entryData.iconUrl = jsonObject.getString("iconUrl");
            entryData.title = jsonObject.getString("title");
            entryData.summary = jsonObject.optString("summary");
            entryData.entry = EntryFactory.fromJsonObject(jsonObject.optJSONObject("entry"));
            return entryData;
        } catch (JSONException e) {
            String tag = "parse";
            WalletLog.debugWithTagAndThrowable(tag, "parse bank card list entry item failed.", e);
            throw new ResultException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE_ENTRY_ITEM;
    }

    public EntryData getEntry() {
        return entry;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }
}
