package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The scanned trade that the user confirms: its title, amount (in fen), the pay type chosen and
 * the trade's id.
 */
public class CodePayConfirmParams implements Serializable {
    @SerializedName("title")
    public String mTitle;
    @SerializedName("amount")
    public long mAmount;
    @SerializedName("payTypeId")
    public int mPayTypeId;
    @SerializedName("tradeId")
    public String mTradeId;
}
