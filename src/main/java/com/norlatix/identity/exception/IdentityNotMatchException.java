/*
 * Error for an identity that does not match. It reports IDENTITY_NOT_MATCH, error code 1 and a
 * localized summary, and the partner presenter maps it to OnIdentityVerifiedNotMatch.
 */
package com.norlatix.identity.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.identity.R;

public class IdentityNotMatchException extends PaymentException {

    @Override
    public String getIdentifier() {
        return "IDENTITY_NOT_MATCH";
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_identity_not_match;
    }
}
