/*
 * Opens the card preview or card folder list from a deeplink and requires login first. When logged
 * in, it calls MiFiDeeplinkConfig.openCardPreviewOrList directly. When logged out, it keeps one
 * CardPreviewLoginCallback in loginCallback and runs login from a transparent activity over the
 * top activity, and the callback completes the open.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.deeplink.CustomDeeplinkHandler;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;
import com.xiaomi.jr.ui.activity.TaskExecutorInActivity;
import com.xiaomi.jr.ui.activity.TransparentActivity;

import app.misc.AppConstants;

class CardPreviewLoginHandler implements CustomDeeplinkHandler.Handler {
    final Context context;
    AccountNotifier.AccountLoginCallback loginCallback;

    CardPreviewLoginHandler(Context context) {
        this.context = context;
    }

    private void loginAndRetry(Activity topActivity, TransparentActivity tempActivity) {
        AppMethodBeat.x(3586);
        XiaomiAccountManager.getInstance().login(topActivity, this.loginCallback);
        AppMethodBeat.B(3586);
    }

    @Override
    public void handle(Object caller, Intent intent) {
        AppMethodBeat.x(3582);
        if (!XiaomiAccountManager.getInstance().isLogin()) {
            // An existing callback is reused, so it keeps the intent of the first pending
            // deeplink.
            if (this.loginCallback == null) {
                this.loginCallback = new CardPreviewLoginCallback(this, intent);
            }
            Activity top = ActivityStack.getInstance().findTop(null);
            if (top != null) {
                TaskExecutorInActivity.execute(top, tempActivity -> loginAndRetry(top, tempActivity), true);
            } else {
                // With no activity on the stack, the main tab url is opened from the application
                // with force_login set, instead of logging in from here.
                Bundle options = new Bundle();
                options.putBoolean("force_login", true);
                DeeplinkUtils.openDeeplink(MiFiAppLifecycle.get().getApplication(), null, AppConstants.MAIN_TAB_URL, null, options);
            }
        } else {
            MiFiDeeplinkConfig.openCardPreviewOrList(this.context, intent);
        }
        AppMethodBeat.B(3582);
    }
}
