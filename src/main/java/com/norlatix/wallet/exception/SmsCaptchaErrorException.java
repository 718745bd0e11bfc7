/*
 * Marks an incorrect SMS captcha. It carries no state of its own and reports code 2, identifier
 * "SMSERR" and summary resource 0.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.PaymentException;

public class SmsCaptchaErrorException extends PaymentException {

    @Override
    public int getErrorCode() {
        return 2;
    }

    @Override
    public String getIdentifier() {
        return "SMSERR";
    }

    @Override
    public int getErrorSummaryRes() {
        return 0;
    }
}
