/*
 * Payment exception asking for identity verification. It records whether the user may cancel and
 * whether success may be skipped, plus optional title and summary text. A VerifyParam can be
 * attached after construction through a chaining setter. It reports code 1, identifier
 * "NEED_IDENTITY_VERIFY" and a need-verify summary resource.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.norlatix.wallet.platform.R;

public class NeedIdentityVerifyException extends PaymentException {

    private boolean mCanCancel;
    /**
     * Filled from the constructor parameter named success and read through getIsSkipSuccess.
     */
    private boolean mSkipSuccess;
    private String mSummary;
    private String mTitle;
    /**
     * Null until setVerifyParam is called, because neither constructor sets it.
     */
    private CheckIdentityModel.VerifyParam mVerifyParam;

    /**
     * Delegates with empty title and summary, so their getters return "" rather than null.
     */
    public NeedIdentityVerifyException(boolean canCancel, boolean success) {
        this(canCancel, success, "", "");
    }

    public NeedIdentityVerifyException(boolean canCancel, boolean success, String title,
            String summary) {
        mCanCancel = canCancel;
        mSkipSuccess = success;
        mTitle = title;
        mSummary = summary;
    }

    public boolean getCanCancel() {
        return mCanCancel;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean getIsSkipSuccess() {
        return mSkipSuccess;
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public String getIdentifier() {
        return "NEED_IDENTITY_VERIFY";
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_need_verify_identity;
    }

    public CheckIdentityModel.VerifyParam getVerifyParam() {
        return mVerifyParam;
    }

    /**
     * Returns this so the parameter can be attached inline, as in throw new
     * NeedIdentityVerifyException(true, false).setVerifyParam(p).
     */
    public NeedIdentityVerifyException setVerifyParam(CheckIdentityModel.VerifyParam verifyParam) {
        mVerifyParam = verifyParam;
        return this;
    }
}
