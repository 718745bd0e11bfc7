package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.account.common.AccountNotifier;

public class LoginResultCallback implements AccountNotifier.AccountLoginCallback {
    @Override
    public void onLoginResult(int i2) {
        AppMethodBeat.x(4151);
        onLoginStateChanged(i2 == -1);
        if (i2 != -1 && i2 != 4) {
            QualityMonitor.reportEvent("account_login", "login_failure", "code", String.valueOf(i2));
        }
        AppMethodBeat.B(4151);
    }

    public void onLoginStateChanged(boolean z) {
        AppMethodBeat.x(4154);
        if (z) {
            onLoggedIn();
        }
        AppMethodBeat.B(4154);
    }

    /**
     * Hook for subclasses. It is called only on success.
     */
    public void onLoggedIn() {
    }
}
