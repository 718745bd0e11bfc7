/*
 * Parses the risk check reply and reads nothing beyond the base fields. On a non-success result it
 * passes the error code, description and raw JSON to PaymentExceptionThrower.throwForErrorCode.
 */
package com.norlatix.autopay.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.PaymentExceptionThrower;

import org.json.JSONObject;

public class CheckRiskData extends NorlatixResponse {

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        super.doParse(jsonObject);
        if (!isSuccess()) {
            PaymentExceptionThrower.throwForErrorCode(getErrorCode(), getErrorDesc(), jsonObject);
        }
    }
}
