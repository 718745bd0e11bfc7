/*
 * Gson-mapped code-pay session: its uuid, the pay types on offer, whether a card must be bound,
 * and the default pay type id, which the field initializer sets to -1.
 */
package com.norlatix.codepay.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import java.util.List;

public class PayCode extends NorlatixResponse {
    // 支付ID
    @SerializedName("codePayUuid")
    public String mCodePayUuid;
    // 默认的支付方式ID
    @SerializedName("defaultPayTypeId")
    public int mDefaultPayTypeId = -1;
    // 支付方式
    @SerializedName("payTypeList")
    public List<PayType> mPayTypeList;
    // 是否需要绑卡
    @SerializedName("needToBindCard")
    public boolean mNeedToBindCard;
}
