/*
 * Signals a failed query. It carries a description and, optionally, a return url and a promotion
 * solution entry. It reports code 1, identifier "QF" and summary resource 0.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.counter.model.ResultPromotion;

public class QueryFailedException extends PaymentException {

    private String mQueryFailedDesc;
    private String mReturnUrl;
    private ResultPromotion.Promotion mSolutionEntry;

    public QueryFailedException(String queryFailedDesc) {
        mQueryFailedDesc = queryFailedDesc;
    }

    /**
     * Chains to the short constructor for the description. When only the short constructor is
     * used, the return url and solution entry stay null.
     */
    public QueryFailedException(String queryFailedDesc, String returnUrl, ResultPromotion.Promotion solutionEntry) {
        this(queryFailedDesc);
        this.mReturnUrl = returnUrl;
        this.mSolutionEntry = solutionEntry;
    }

    public String getQueryFailedDesc() {
        return mQueryFailedDesc;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }

    public ResultPromotion.Promotion getSolutionEntry() {
        return mSolutionEntry;
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public String getIdentifier() {
        return "QF";
    }

    @Override
    public int getErrorSummaryRes() {
        // Returns 0 instead of a string resource id, as the query-timeout and SMS-captcha-error
        // exceptions also do.
        return 0;
    }

}
