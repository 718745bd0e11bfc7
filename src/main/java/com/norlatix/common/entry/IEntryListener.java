/*
 * Declares a single callback, onEntry, that receives an EntryData.
 */
package com.norlatix.common.entry;

public interface IEntryListener {
    void onEntry(EntryData data);
}
