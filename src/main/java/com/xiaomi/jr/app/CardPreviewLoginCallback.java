/*
 * Resumes CardPreviewLoginHandler after login. On success it opens the card preview or folder list
 * with the handler's context and the intent saved at login time, then clears the handler's
 * loginCallback whatever the outcome.
 */
package com.xiaomi.jr.app;

import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.LoginResultCallback;

class CardPreviewLoginCallback extends LoginResultCallback {
    final Intent loginIntent;
    final CardPreviewLoginHandler outer;

    CardPreviewLoginCallback(CardPreviewLoginHandler cardPreviewLoginHandler, Intent loginIntent2) {
        this.outer = cardPreviewLoginHandler;
        this.loginIntent = loginIntent2;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        AppMethodBeat.x(3558);
        if (isLogin) {
            MiFiDeeplinkConfig.openCardPreviewOrList(this.outer.context, this.loginIntent);
        }
        this.outer.loginCallback = null;
        AppMethodBeat.B(3558);
    }
}
