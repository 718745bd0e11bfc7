/*
 * Payment exception signalling that identity verification needs help. It carries the EntryData for
 * an identity status entry and a free-text description. It reports error code 1, identifier
 * "IDENTITY_NEED_HELP" and a verify-help summary string resource.
 */
package com.norlatix.wallet.exception;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.wallet.platform.R;

public class IdentityNeedHelpException extends PaymentException {

    /**
     * Stored exactly as given to the constructor and may be null.
     */
    private EntryData mIdentityStatusEntry;
    private String mDescription;

    public IdentityNeedHelpException(EntryData entayData, String description) {
        mIdentityStatusEntry = entayData;
        mDescription = description;
    }

    public EntryData getIdentityStatusEntry() {
        return mIdentityStatusEntry;
    }

    @Override
    public int getErrorCode() {
        // Code 1 is shared with several other exceptions here, so getIdentifier is what tells them
        // apart.
        return 1;
    }

    @Override
    public String getIdentifier() {
        return "IDENTITY_NEED_HELP";
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_verify_need_help;
    }

    public String getDescription() {
        return mDescription;
    }
}
