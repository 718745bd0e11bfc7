/*
 * Reads the bind callback's payload into public fields, but only when isSuccess() holds; otherwise
 * every field stays null. A missing "data" object or a malformed pay type entry becomes a
 * ResultException. The card, the pay type list and the installment result are each optional.
 */
package com.norlatix.bindcard.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of api/oneClick/bind/callBack, under "data": the card that the bank bound, the pay types
 * that now include it, and an installment result kept as JSON text.
 */
public class OneClickBindCallbackResult extends NorlatixResponse {
    public String mRespCode;
    public String mRespDesc;
    public BriefBankCard mBriefBankCard;
    public ArrayList<PayType> mPayTypeList;
    public String mCreditInstallmentResult;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                mRespCode = data.optString("respCode");
                mRespDesc = data.optString("respDesc");
                JSONObject cardInfo = data.optJSONObject("cardInfo");
                if (cardInfo != null) {
                    mBriefBankCard = BriefBankCard.parseFromJson(cardInfo);
                }
                // mPayTypeList stays null, not empty, when the array is absent. Each entry is
                // parsed with its index, so the third entry gets position 2.
                JSONArray payTypes = data.optJSONArray("payTypeList");
                if (payTypes != null) {
                    mPayTypeList = new ArrayList<>();
                    for (int i = 0; i < payTypes.length(); i++) {
                        mPayTypeList.add(PayType.parseFromJson(payTypes.getJSONObject(i), i));
                    }
                }
                JSONObject result = data.optJSONObject("result");
                if (result != null) {
                    // Only the text form is stored; nothing here checks what the object contains.
                    mCreditInstallmentResult = result.toString();
                }
            } catch (JSONException e) {
                throw new ResultException(e);
            }
        }
    }
}
