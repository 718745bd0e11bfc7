/*
 * Error saying a partner identity check needs review. Besides its identifier, code 1 and summary
 * string, it carries response data, which the partner presenter forwards to OnIdentityNeedReview.
 */
package com.norlatix.identity.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.identity.R;

public class PartnerIdentityNeedReviewException extends PaymentException {
    /**
     * Set only through the constructor, and null if the caller passes null.
     */
    private String mResponseData;

    public PartnerIdentityNeedReviewException(String responseData) {
        mResponseData = responseData;
    }

    @Override
    public String getIdentifier() {
        return "IDENTITY_NEED_REVIEW";
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_verify_need_review;
    }

    public String getResponseData() {
        return mResponseData;
    }
}
