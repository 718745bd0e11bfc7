package com.norlatix.wallet.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.PaymentExceptionThrower;

import org.json.JSONObject;

/**
 * The server's answer to a pay password check of a process; a wrong password comes back as the
 * exception its error code names (PayPassValidateException with whether the user may try again).
 */
public class PasswordInfo extends NorlatixResponse {
    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        super.doParse(jsonObject);
        if (!isSuccess()) {
            PaymentExceptionThrower.throwForErrorCode(getErrorCode(), getErrorDesc(), jsonObject);
        }
    }
}
