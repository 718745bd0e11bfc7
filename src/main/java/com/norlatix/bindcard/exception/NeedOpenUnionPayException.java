/*
 * PaymentException that carries a UnionPay summary text and a link URL, which
 * NeedOpenUnionPayExceptionHandler passes on to its listener. It reports identifier NUP, error
 * code 1 and summary resource 0.
 */
package com.norlatix.bindcard.exception;

import com.norlatix.common.exception.PaymentException;

public class NeedOpenUnionPayException extends PaymentException {
    private String mUnionPayLinkUrl;
    private String mUnionPaySummary;

    public NeedOpenUnionPayException(String unionPaySummary, String unionPayLinkUrl) {
        this.mUnionPaySummary = unionPaySummary;
        this.mUnionPayLinkUrl = unionPayLinkUrl;
    }

    @Override // com.norlatix.common.exception.PaymentException
    public String getIdentifier() {
        return "NUP";
    }

    @Override // com.norlatix.common.exception.PaymentException
    public int getErrorCode() {
        return 1;
    }

    /**
     * The summary text travels in mUnionPaySummary rather than as a resource, so this returns 0.
     */
    @Override // com.norlatix.common.exception.PaymentException
    public int getErrorSummaryRes() {
        return 0;
    }

    public String getUnionPaySummary() {
        return this.mUnionPaySummary;
    }

    public String getUnionPayLinkUrl() {
        return this.mUnionPayLinkUrl;
    }
}
