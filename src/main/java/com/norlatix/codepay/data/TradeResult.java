package com.norlatix.codepay.data;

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
}
