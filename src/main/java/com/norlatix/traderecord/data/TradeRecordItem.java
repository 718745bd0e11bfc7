package com.norlatix.traderecord.data;

/**
 * One row of the trade record list, as TradeRecord parses it from "tradeList".
 */
public class TradeRecordItem {
    public String tradeId;
    public String tradeTypeTag;
    public String tradeTypeDesc;
    public long tradeTime;
    public long tradeAmount;
    public String moneyFlow;
    public String scenarioDesc;
    public String productName;
    public int tradeStatus;
    public String tradeStatusDesc;
    public String contentDesc;

    /**
     * 1 processing, 2 finished, 3 closed, as the row colours and the state views read them.
     */
    public static boolean isValidStatus(int status) {
        return status == 1 || status == 2 || status == 3;
    }
}
