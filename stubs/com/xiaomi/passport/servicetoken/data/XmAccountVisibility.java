// Stand-in for the Passport SDK's XmAccountVisibility: whether this app may see the system's Xiaomi
// account, and the system chooser to ask the user when it may not.
package com.xiaomi.passport.servicetoken.data;

import android.accounts.Account;
import android.content.Intent;

public class XmAccountVisibility {
    public enum ErrorCode {
        ERROR_NONE, ERROR_PRE_ANDROID_O, ERROR_NO_ACCOUNT, ERROR_NO_PERMISSION, ERROR_NOT_SUPPORT
    }

    public final ErrorCode errorCode;
    public final Account account;
    public final Intent newChooseAccountIntent;

    public XmAccountVisibility(ErrorCode errorCode, Account account, Intent newChooseAccountIntent) {
        this.errorCode = errorCode;
        this.account = account;
        this.newChooseAccountIntent = newChooseAccountIntent;
    }
}
