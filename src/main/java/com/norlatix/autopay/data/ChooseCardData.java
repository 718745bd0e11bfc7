/*
 * Parses the reply to choosing a card. On success it needs a non-empty responseData string. If a
 * pageInfo object is present, it reads the title, bank name, card type and tail number from it and
 * sets mShowResult. Without pageInfo those fields keep their defaults and mShowResult is false. On
 * failure the error and raw JSON go to PaymentExceptionThrower.
 */
package com.norlatix.autopay.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.PaymentExceptionThrower;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCardData extends NorlatixResponse {

    public String mResponseData;
    /**
     * True only when the reply carried pageInfo, and the display fields below are filled only
     * then.
     */
    public boolean mShowResult;
    public String mTitle;
    public String mBankName;
    public int mCardType;
    public String mTailNum;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        super.doParse(jsonObject);
        if (isSuccess()) {
            try {
                mResponseData = jsonObject.getString("responseData");
            } catch (JSONException e) {
                throw new ResultException(e);
            }
            // An empty string under responseData is rejected the same way as a missing key.
            if (TextUtils.isEmpty(mResponseData)) {
                throw new ResultException("RxPartnerChooseBankCardTask response data is empty");
            }
            if (jsonObject.has("pageInfo")) {
                mShowResult = true;
                // All four pageInfo keys are required: a missing key or a non-integer cardType
                // fails the whole parse.
                try {
                    JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                    mTitle = pageInfo.getString("title");
                    mBankName = pageInfo.getString("bankName");
                    mCardType = pageInfo.getInt("cardType");
                    mTailNum = pageInfo.getString("tailNo");
                } catch (JSONException e) {
                    throw new ResultException(e);
                }
            } else {
                mShowResult = false;
            }
        } else {
            PaymentExceptionThrower.throwForErrorCode(getErrorCode(), getErrorDesc(), jsonObject);
        }
    }
}
