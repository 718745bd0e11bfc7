/*
 * Holds one extra-function row: dot flag, title, summary and its entry.
 */
package com.norlatix.balance.data;

import com.norlatix.common.entry.EntryData;

public class BalanceMoreFunction {
    public boolean showDot;
    public String title;
    public String summary;
    public EntryData entryData;
}
