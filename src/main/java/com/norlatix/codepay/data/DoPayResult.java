/*
 * Gson-mapped reply to a code-pay submission: the trade id used to poll for the result, the title,
 * text and re-entry flag for a wrong-password dialog, and a tail number.
 */
package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

public class DoPayResult extends NorlatixResponse {
    // 输入口令错误提示标题
    @SerializedName("passErrTitle")
    public String mPassErrTitle;
    // 输入口令错误提示描述
    @SerializedName("passErrDesc")
    public String mPassErrDesc;
    // 是否能输入口令
    @SerializedName("passCanInput")
    public boolean mPassCanInput;
    // 订单号
    @SerializedName("tradeId")
    public String mTradeId;
    // 尾号
    @SerializedName("tailNo")
    public String mTailNo;
}
