/*
 * Starts ID card detection from a deeplink, logging the user in first when needed. handle calls
 * openCardChannel at once when logged in. Otherwise it stores a CardDetectLoginCallback in
 * loginCallback and starts login from a transparent activity over the top activity, and that
 * callback later calls openCardChannel itself. openCardChannel builds the detection intent from
 * the url's query and the deeplink extras, then runs detection inside a TaskExecutorInActivity
 * temporary activity that finishes when detection calls its listener.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.card.detect.IDCardDetectManager;
import com.xiaomi.jr.deeplink.CustomDeeplinkHandler;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.ui.activity.TaskExecutorInActivity;
import com.xiaomi.jr.ui.activity.TransparentActivity;

class CardDetectHandler implements CustomDeeplinkHandler.Handler {
    /**
     * Set while a login is pending and cleared by the callback. While it is set, later deeplinks
     * reuse it, so the retry opens with the caller and intent saved the first time.
     */
    AccountNotifier.AccountLoginCallback loginCallback;

    CardDetectHandler() {
    }

    private void loginAndRetry(Activity topActivity, TransparentActivity tempActivity) {
        AppMethodBeat.x(3657);
        XiaomiAccountManager.getInstance().login(topActivity, this.loginCallback);
        AppMethodBeat.B(3657);
    }

    private static void showCardDetect(Intent detectIntent, TransparentActivity tempActivity) {
        AppMethodBeat.x(3652);
        IDCardDetectManager.getInstance().startIDCardDetectWithListener(tempActivity, detectIntent, tempActivity::finish);
        AppMethodBeat.B(3652);
    }

    final void openCardChannel(Object caller, Intent reusableIntent) {
        AppMethodBeat.x(3649);
        Activity host = MiFiDeeplinkConfig.toActivity(caller);
        if (host != null) {
            Intent detectIntent = new Intent();
            String url = reusableIntent.getStringExtra("url");
            // Parse failures, such as a non-numeric requestCode, are only printed, and the intent
            // keeps whatever was set before the failure. For example requestCode=7 stores 7 under
            // __mifi_request_code.
            try {
                Uri uri = Uri.parse(url);
                String channel = uri.getQueryParameter("channel");
                if (!TextUtils.isEmpty(channel)) {
                    detectIntent.putExtra("card_channel", channel);
                }
                detectIntent.putExtra("card_show_sync_dialog", uri.getBooleanQueryParameter("syncDialog", false));
                String requestCode = uri.getQueryParameter("requestCode");
                if (!TextUtils.isEmpty(requestCode)) {
                    detectIntent.putExtra("__mifi_request_code", Integer.parseInt(requestCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied last, so any extra of the deeplink intent with the same key replaces the
            // value parsed above.
            detectIntent.putExtras(reusableIntent);
            TaskExecutorInActivity.execute(host, tempActivity -> showCardDetect(detectIntent, tempActivity), false);
        }
        AppMethodBeat.B(3649);
    }

    @Override
    public void handle(Object caller, Intent intent) {
        AppMethodBeat.x(3623);
        if (!XiaomiAccountManager.getInstance().isLogin()) {
            if (this.loginCallback == null) {
                this.loginCallback = new CardDetectLoginCallback(this, caller, intent);
            }
            Activity top = ActivityStack.getInstance().findTop(null);
            // With no activity on the stack, nothing further happens here.
            if (top != null) {
                TaskExecutorInActivity.execute(top, tempActivity -> loginAndRetry(top, tempActivity), true);
            }
        } else {
            openCardChannel(caller, intent);
        }
        AppMethodBeat.B(3623);
    }
}
