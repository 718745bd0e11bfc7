package com.norlatix.codepay.data;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

/**
 * A code-pay trade's state; polled while WAIT_PAY.
 */
public class TradeResult extends NorlatixResponse {
    @SerializedName("tradeStatus")
    public String mTradeStatus;
    @SerializedName("tradeStatusDesc")
    public String mTradeStatusDesc;

    /** The result a confirm page ends with: the trade's status and its description. */
    public Intent toResult() {
        return new Intent().putExtra("tradeStatus", mTradeStatus).putExtra("tradeStatusDesc", mTradeStatusDesc);
    }
}
