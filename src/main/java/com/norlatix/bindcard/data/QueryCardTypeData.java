/*
 * Copies three display strings out of "data" when the response succeeds. A missing "data" leaves
 * all three null, and a missing key inside it gives an empty string, so no case throws.
 */
package com.norlatix.bindcard.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * Result of api/bankcard/query/card/info, under "data": the bank and type of a card number.
 */
public class QueryCardTypeData extends NorlatixResponse {
    public String mType;
    public String mName;
    public String mBankIconUrl;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                mType = data.optString("cardTypeName");
                mName = data.optString("bankName");
                mBankIconUrl = data.optString("bankLogo");
            }
        }
    }
}
