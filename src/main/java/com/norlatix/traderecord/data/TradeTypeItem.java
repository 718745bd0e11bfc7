/*
 * One trade type entry: id comes from transTypeId, desc from transTypeDesc and tag from typeTag.
 */
package com.norlatix.traderecord.data;

public class TradeTypeItem {
    public String desc;
    public int id;
    public String tag;
}
