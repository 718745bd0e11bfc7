package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way to pay a code-pay trade (balance or a bound card); the code shown for it is authCode.
 */
public class PayType implements Serializable {
    @SerializedName("payTypeId")
    public int mPayTypeId;
    // 支付方式名称
    @SerializedName("summary")
    public String mSummary;
    // 付款码
    @SerializedName("authCode")
    public String mAuthCode;
}
