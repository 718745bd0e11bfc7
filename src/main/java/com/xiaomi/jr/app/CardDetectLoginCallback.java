/*
 * Resumes CardDetectHandler after login. On success it calls openCardChannel with the caller and
 * intent saved at login time, and on either outcome it clears the handler's loginCallback so the
 * next logged-out deeplink creates a fresh one.
 */
package com.xiaomi.jr.app;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.LoginResultCallback;

class CardDetectLoginCallback extends LoginResultCallback {
    final Object caller;
    final Intent intent;
    final CardDetectHandler outer;

    CardDetectLoginCallback(CardDetectHandler cardDetectHandler, Object caller, Intent intent) {
        this.outer = cardDetectHandler;
        this.caller = caller;
        this.intent = intent;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        AppMethodBeat.x(3598);
        if (isLogin) {
            this.outer.openCardChannel(this.caller, this.intent);
        }
        this.outer.loginCallback = null;
        AppMethodBeat.B(3598);
    }
}
