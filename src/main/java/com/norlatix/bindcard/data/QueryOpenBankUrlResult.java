/*
 * Reads the bank URL and its kind from "data". Both keys are required: a missing one, or a urlType
 * that is not a number, becomes a ResultException.
 */
package com.norlatix.bindcard.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of api/oneClick/bind/sign: the bank's page or app link that binds the card.
 */
public class QueryOpenBankUrlResult extends NorlatixResponse {
    /**
     * mUrlType is compared against these two values elsewhere, but parsing accepts any integer.
     */
    public static final int URL_TYPE_HTTP = 1;
    public static final int URL_TYPE_APP = 2;

    public String mUrl;
    public int mUrlType;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                mUrl = data.getString("callBankUrl");
                mUrlType = data.getInt("urlType");
            } catch (JSONException e) {
                throw new ResultException(e);
            }
        }
    }
}
