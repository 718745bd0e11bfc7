package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;

import com.norlatix.common.model.Agreement;

import java.io.Serializable;
import java.util.List;

/**
 * One way to pay a code-pay trade (balance or a bound card); the code shown for it is authCode.
 * The confirm page shows its summary, sub-summary, tips and agreements.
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
    @SerializedName("subSummary")
    public String mSubSummary;
    @SerializedName("tips")
    public String mTips;
    @SerializedName("agreements")
    public List<Agreement> mAgreements;
}
