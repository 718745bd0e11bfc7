package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

/**
 * What became of a shown pay code: WAIT_SCAN until a merchant scans it, then the trade that the
 * scan made (tradeId) and whether the user must still confirm it (WAIT_CONFIRM).
 */
public class PayResult extends NorlatixResponse {
    @SerializedName("payStatus")
    public String mPayStatus;
    @SerializedName("tradeId")
    public String mTradeId;
    @SerializedName("confirmParams")
    public CodePayConfirmParams mConfirmParams;
}
