/*
 * Signals that a query timed out. It carries a reason and, optionally, a return url and a
 * promotion solution entry. It reports code 2, identifier "QTO" and summary resource 0.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.counter.model.ResultPromotion;

public class QueryTimeoutException extends PaymentException {

    private String mTimeOutReason;
    private ResultPromotion.Promotion mSolutionEntry;
    private String mReturnUrl;

    public QueryTimeoutException(String timeOutReason) {
        mTimeOutReason = timeOutReason;
    }

    /**
     * Chains to the short constructor for the reason. When only the short constructor is used, the
     * solution entry and return url stay null.
     */
    public QueryTimeoutException(String timeOutReason, String returnUrl, ResultPromotion.Promotion solutionEntry) {
        this(timeOutReason);
        this.mSolutionEntry = solutionEntry;
        this.mReturnUrl = returnUrl;
    }

    public String getTimeOutReason() {
        return mTimeOutReason;
    }

    public ResultPromotion.Promotion getSolutionEntry() {
        return mSolutionEntry;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }

    @Override
    public int getErrorCode() {
        // Code 2 sets this apart from QueryFailedException's code 1 when the two are reported
        // together.
        return 2;
    }

    @Override
    public String getIdentifier() {
        return "QTO";
    }

    @Override
    public int getErrorSummaryRes() {
        return 0;
    }
}
