/*
 * Signals that identity verification failed. It carries a title and summary for display, with
 * error code 1, identifier "VERIFY_ID_FAILED" and a failure summary resource.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.wallet.platform.R;

public class IdentityVerifyFailedException extends PaymentException {

    private String mTitle;
    private String mSummary;

    public IdentityVerifyFailedException(String title, String summary) {
        mTitle = title;
        mSummary = summary;
    }

    /**
     * Returns the constructor's summary text, which is separate from the resource id returned by
     * getErrorSummaryRes.
     */
    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public String getIdentifier() {
        return "VERIFY_ID_FAILED";
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_verify_identity_failed;
    }
}
