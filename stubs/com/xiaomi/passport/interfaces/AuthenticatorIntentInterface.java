// Stand-in for the Passport SDK's AuthenticatorIntentInterface (the maker's account SDK, not
// served): the app installs its provider of account-page intents here, and the SDK's pages and
// account manager ask it for them.
package com.xiaomi.passport.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.ui.internal.AuthenticatorIntent;

public abstract class AuthenticatorIntentInterface {
    private static volatile AuthenticatorIntentInterface sInstance;

    public static void set(AuthenticatorIntentInterface instance) {
        sInstance = instance;
    }

    public static AuthenticatorIntentInterface get() {
        if (sInstance == null) {
            sInstance = new AuthenticatorIntent();
        }
        return sInstance;
    }

    public abstract Intent getAccountHomActivityIntentImpl(Context context);

    public abstract Intent getAccountLoginActivityIntentImpl(Context context);

    public abstract Intent getAccountNotificationActivityIntentImpl(Context context, Parcelable response, String url,
                                                                    String serviceId, Bundle options);

    public abstract Intent getConfirmCredentialActivityIntentImpl(Context context);

    public abstract Intent getJsbWebViewActivityIntentImpl(Context context, PassportJsbWebViewPageConfig config);

    public abstract Intent getQRCodeAuthActivityIntentImpl(Context context, String sid);
}
