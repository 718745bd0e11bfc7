/*
 * Builds the Intents that open account screens. Home, login and credential confirmation go
 * straight to fixed activity classes. Notification, QR-code auth and generic web pages all go
 * through PassportJsbWebViewActivity.makeIntent with a page config. Each method brackets its body
 * with AppMethodBeat.x and AppMethodBeat.B using one shared id.
 */
package com.xiaomi.passport.ui.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;
import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.ui.page.AccountLoginActivity;
import com.xiaomi.passport.ui.page.UserInfoActivity;
import com.xiaomi.passport.utils.HttpCookies;
import com.xiaomi.passport.webview.UrlInterceptor;
import com.xiaomi.passport.webview.UrlLoadPrepareTask;

public class AuthenticatorIntent extends AuthenticatorIntentInterface {
    @Override
    public Intent getAccountHomActivityIntentImpl(Context context) {
        // The B call must run before every return with the same id as its x call, so any early
        // return added to a method needs its own B call.
        AppMethodBeat.x(96934);
        Intent intent = new Intent(context, UserInfoActivity.class);
        AppMethodBeat.B(96934);
        return intent;
    }

    @Override
    public Intent getAccountLoginActivityIntentImpl(Context context) {
        AppMethodBeat.x(96928);
        Intent intent = new Intent(context, AccountLoginActivity.class);
        AppMethodBeat.B(96928);
        return intent;
    }

    @Override
    public Intent getAccountNotificationActivityIntentImpl(Context context, Parcelable response, String url,
                                                           String serviceId, Bundle options) {
        AppMethodBeat.x(96932);
        // The notification page clears all cookies and refills them for the account cookie domain.
        // It also fills headers, hides the title and closes once login finishes. Its interceptor
        // and prepare-task arrays are empty.
        Intent intent = PassportJsbWebViewActivity.makeIntent(context, new PassportJsbWebViewPageConfig.Builder()
                .url(url)
                .removeAllCookies(true)
                .closeAfterLogin(true)
                .cookieFillConfig(PassportJsbWebViewPageConfig.CookieFillConfig.create(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN, true, null))
                .headerFillConfig(PassportJsbWebViewPageConfig.HeaderFillConfig.create(true))
                .actionBarConfig(PassportJsbWebViewPageConfig.ActionBarConfig.createNoTitle())
                .urlLoadInteractionStrategy(PassportJsbWebViewPageConfig.UrlInteractionStrategy.create(
                        new UrlInterceptor[0], new UrlLoadPrepareTask[0], null))
                .build());

        // These extras are added after makeIntent builds the Intent. Options are merged last, so
        // an options key named service_id or accountAuthenticatorResponse replaces the value set
        // here. A null options bundle adds nothing.
        intent.putExtra("service_id", serviceId);
        intent.putExtra("accountAuthenticatorResponse", response);
        if (options != null) {
            intent.putExtras(options);
        }
        AppMethodBeat.B(96932);
        return intent;
    }

    @Override
    public Intent getConfirmCredentialActivityIntentImpl(Context context) {
        AppMethodBeat.x(96929);
        Intent intent = new Intent(context, ConfirmCredentialActivity.class);
        AppMethodBeat.B(96929);
        return intent;
    }

    @Override
    public Intent getJsbWebViewActivityIntentImpl(Context context, PassportJsbWebViewPageConfig config) {
        AppMethodBeat.x(96935);
        // The caller's config is passed through unchanged, so it alone decides cookies, headers
        // and the action bar.
        Intent intent = PassportJsbWebViewActivity.makeIntent(context, config);
        AppMethodBeat.B(96935);
        return intent;
    }

    @Override
    public Intent getQRCodeAuthActivityIntentImpl(Context context, String sid) {
        AppMethodBeat.x(96933);
        // The sid argument is used as the page URL. Unlike the notification page, this one sets no
        // header fill and no close-after-login. Its action bar is built from "none".
        Intent intent = PassportJsbWebViewActivity.makeIntent(context, new PassportJsbWebViewPageConfig.Builder()
                .url(sid)
                .removeAllCookies(true)
                .cookieFillConfig(PassportJsbWebViewPageConfig.CookieFillConfig.create(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN, true, null))
                .actionBarConfig(PassportJsbWebViewPageConfig.ActionBarConfig.create("none", null))
                .build());
        AppMethodBeat.B(96933);
        return intent;
    }
}
