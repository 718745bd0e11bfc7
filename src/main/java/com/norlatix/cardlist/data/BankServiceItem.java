/*
 * Holds one bank service row: its name, an optional sub name, whether an entry exists and the
 * entry itself, with isEntryAvailable deciding if the row can be shown.
 */
package com.norlatix.cardlist.data;

import android.content.Context;
import android.content.Intent;

import com.norlatix.common.entry.EntryData;

import app.util.AmountFormatter;

public class BankServiceItem {

    private boolean hasEntry;
    private String serviceName;
    private String subName;
    private EntryData entry;

    /**
     * Returns false without an entry and true for any non-app entry; for an app entry it builds an
     * intent from the entry's intent URI and reports whether some installed activity resolves it.
     */
    public boolean isEntryAvailable(Context context) {
        if (entry == null) {
            return false;
        }

        // only app entries need an installed activity to handle them
        if (entry.mType != EntryData.Type.APP){
            return true;
        }

        Intent intent = new Intent(AmountFormatter.parseIntentUri(entry.mIntentUri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public EntryData getEntry() {
        return entry;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSubName() {
        return subName;
    }

    public boolean isHasEntry() {
        return hasEntry;
    }

    public void setEntry(EntryData entry) {
        this.entry = entry;
    }

    public void setHasEntry(boolean hasEntry) {
        this.hasEntry = hasEntry;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
