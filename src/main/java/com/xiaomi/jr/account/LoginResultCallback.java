/*
 * Turns a login activity result code into a state change and a quality report. RESULT_OK leads to
 * onLoggedIn, an empty hook that subclasses can override.
 */
package com.xiaomi.jr.account;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.account.common.AccountNotifier;

public class LoginResultCallback implements AccountNotifier.AccountLoginCallback {
    @Override
    public void onLoginResult(int resultCode) {
        AppMethodBeat.x(4151);
        onLoginStateChanged(resultCode == Activity.RESULT_OK);
        // Codes other than RESULT_OK and 4 are reported as failures. For example, RESULT_CANCELED
        // sends code "0", while 4 sends nothing.
        if (resultCode != Activity.RESULT_OK && resultCode != 4) {
            QualityMonitor.reportEvent("account_login", "login_failure", "code", String.valueOf(resultCode));
        }
        AppMethodBeat.B(4151);
    }

    public void onLoginStateChanged(boolean loggedIn) {
        AppMethodBeat.x(4154);
        if (loggedIn) {
            onLoggedIn();
        }
        AppMethodBeat.B(4154);
    }

    public void onLoggedIn() {
    }
}
