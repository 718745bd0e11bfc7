/*
 * Account error with its own throttling summary string; error code 4 and identifier "AT" come from
 * AccountException.
 */
package com.norlatix.common.exception;

import com.norlatix.common.R;

public class AccountThrottingException extends AccountException {
    @Override
    public int getErrorSummaryRes() {
        return R.string.norlatix_error_account_throtting;
    }
}
