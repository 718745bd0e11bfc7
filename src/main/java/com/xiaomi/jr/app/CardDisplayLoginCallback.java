/*
 * Resumes CardDisplayHandler after login. On success it calls openCardDisplay with the handler's
 * context as caller and the saved intent, then clears the handler's loginCallback on either
 * outcome.
 */
package com.xiaomi.jr.app;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.LoginResultCallback;

class CardDisplayLoginCallback extends LoginResultCallback {
    final Intent intent;
    final CardDisplayHandler outer;

    CardDisplayLoginCallback(CardDisplayHandler cardDisplayHandler, Intent intent) {
        this.outer = cardDisplayHandler;
        this.intent = intent;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        AppMethodBeat.x(3683);
        if (isLogin) {
            this.outer.openCardDisplay(this.outer.context, this.intent);
        }
        this.outer.loginCallback = null;
        AppMethodBeat.B(3683);
    }
}
