/*
 * One label-value row inside a detail group, filled from the itemDesc and itemValue keys.
 */
package com.norlatix.traderecord.data;

public class TradeDetailItem {
    public String desc;
    public String value;
}
