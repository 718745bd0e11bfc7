/*
 * Account error for a changed account: keeps AccountException's error code 4 but reports its own
 * summary string and the identifier "AC".
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class AccountChangedException extends AccountException {

    @Override
    public int getErrorCode() {
        return 4;
    }

    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_account_changed;
    }

    @Override
    public String getIdentifier() {
        return "AC";
    }
}
