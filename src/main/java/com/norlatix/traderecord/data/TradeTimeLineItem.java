/*
 * One timeline entry of a trade detail, filled from timeDetailInfo elements; amount and timeLabel
 * are optional in the source JSON.
 */
package com.norlatix.traderecord.data;

public class TradeTimeLineItem {
    public long amount;
    public int jointRelevance;
    public String label;
    public String timeLabel;
    public int tradeStatus;
}
