/*
 * Shows a stored card, picked by the cardId query parameter of the deeplink url, and logs the user
 * in first when needed. handle opens the card directly when logged in. Otherwise it stores a
 * CardDisplayLoginCallback and runs login from a transparent activity over the top activity, and
 * the callback later calls openCardDisplay. The card is shown inside a TaskExecutorInActivity
 * temporary activity, which is finished when the display manager calls back.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.card.display.IDCardDisplayManager;
import com.xiaomi.jr.deeplink.CustomDeeplinkHandler;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.ui.activity.TaskExecutorInActivity;
import com.xiaomi.jr.ui.activity.TransparentActivity;

class CardDisplayHandler implements CustomDeeplinkHandler.Handler {
    /**
     * Passed as the caller when CardDisplayLoginCallback retries the display after login.
     */
    final Context context;
    /**
     * Pending login callback. While it is set, later deeplinks reuse it together with its saved
     * intent.
     */
    AccountNotifier.AccountLoginCallback loginCallback;

    CardDisplayHandler(Context context) {
        this.context = context;
    }

    private void loginAndRetry(Activity topActivity, TransparentActivity tempActivity) {
        AppMethodBeat.x(3726);
        XiaomiAccountManager.getInstance().login(topActivity, this.loginCallback);
        AppMethodBeat.B(3726);
    }

    private static void showCardDisplay(String cardId, TransparentActivity tempActivity) {
        AppMethodBeat.x(3715);
        IDCardDisplayManager.getInstance().showCard(tempActivity, cardId, () -> finishActivity(tempActivity));
        AppMethodBeat.B(3715);
    }

    private static void finishActivity(TransparentActivity tempActivity) {
        AppMethodBeat.x(3720);
        tempActivity.finish();
        AppMethodBeat.B(3720);
    }

    final void openCardDisplay(Object caller, Intent reusableIntent) {
        AppMethodBeat.x(3712);
        Activity host = MiFiDeeplinkConfig.toActivity(caller);
        if (host != null) {
            try {
                Uri uri = Uri.parse(reusableIntent.getStringExtra("url"));
                String cardId = uri.getQueryParameter("cardId");
                // A missing or empty cardId opens nothing, and a url that fails to parse is only
                // printed.
                if (!TextUtils.isEmpty(cardId)) {
                    TaskExecutorInActivity.execute(host, tempActivity -> showCardDisplay(cardId, tempActivity), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.B(3712);
    }

    @Override
    public void handle(Object caller, Intent intent) {
        AppMethodBeat.x(3702);
        if (!XiaomiAccountManager.getInstance().isLogin()) {
            if (this.loginCallback == null) {
                this.loginCallback = new CardDisplayLoginCallback(this, intent);
            }
            Activity top = ActivityStack.getInstance().findTop(null);
            // Nothing happens when the activity stack is empty.
            if (top != null) {
                TaskExecutorInActivity.execute(top, tempActivity -> loginAndRetry(top, tempActivity), true);
            }
        } else {
            openCardDisplay(caller, intent);
        }
        AppMethodBeat.B(3702);
    }
}
