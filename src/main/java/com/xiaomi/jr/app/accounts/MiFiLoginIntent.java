/*
 * Builds the intents that start login. getAccountLoginActivityIntentImpl returns the
 * system-account activity when a system account exists and skipSystemAccount is false. Otherwise
 * it returns the in-app login page with agreement and privacy links. Either way it first sets up
 * the account manager in the matching mode through MiFiAccountSdk.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.passport.ui.internal.AuthenticatorIntent;
import com.xiaomi.passport.ui.license.LoginAgreementAndPrivacy;
import com.xiaomi.passport.ui.page.AccountLoginActivity;

public class MiFiLoginIntent extends AuthenticatorIntent {
    /**
     * Set once in the constructor; true forces the in-app login page even when a system account
     * exists.
     */
    private boolean skipSystemAccount;

    public MiFiLoginIntent(boolean skipSystemAccount) {
        this.skipSystemAccount = skipSystemAccount;
    }

    public static Intent createAddSystemAccountIntent(Context context) {
        AppMethodBeat.x(132);
        Intent intent = new Intent(context, MiFiAddSystemAccountActivity.class);
        AppMethodBeat.B(132);
        return intent;
    }

    @NonNull
    public static Intent createLoginAgreementIntent(Context context) {
        AppMethodBeat.x(125);
        String packageName = context.getPackageName();
        // Both links receive the app's package name and the source "account_login" through
        // String.format's two %s slots.
        LoginAgreementAndPrivacy loginAgreementAndPrivacy = new LoginAgreementAndPrivacy.Builder(LoginAgreementAndPrivacy.Type.APP_JOIN)
                .setTripartiteAppAgreementUrl(String.format("https://finance.example/uc/s/app_setting/agreements/agreement_latest.html?app=%s&_external=true&from=%s", new Object[]{packageName, "account_login"}))
                .setTripartiteAppPrivacyUrl(String.format("https://finance.example/uc/s/app_setting/agreements/privacy_latest.html?app=%s&_external=true&from=%s", new Object[]{packageName, "account_login"}))
                .setIsShowClinkLineUnderLine(false)
                .build();
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("login_agreement_and_privacy", loginAgreementAndPrivacy);
        // Sets the extras class loader so the LoginAgreementAndPrivacy extra can be read back from
        // the intent.
        intent.setExtrasClassLoader(LoginAgreementAndPrivacy.class.getClassLoader());
        AppMethodBeat.B(125);
        return intent;
    }

    @Override
    public Intent getAccountLoginActivityIntentImpl(Context context) {
        AppMethodBeat.x(101);
        Intent createAddSystemAccountIntent = createAddSystemAccountIntent(context);
        Account account = XiaomiAccountManager.getSystemAccount(context);
        // Example: with a system account present and skipSystemAccount false, setup uses true and
        // the system-account intent is returned. With no system account, or skipSystemAccount
        // true, setup uses false and the login page is returned.
        if (createAddSystemAccountIntent == null || this.skipSystemAccount || account == null) {
            if (account != null) {
                // Logged only when a system account exists yet this branch was taken.
                Log.d("[mifi-login]", "system account has login but no auth page found!");
            }
            MiFiAccountSdk.setupAccountManager(context, false);
            Intent createLoginAgreementIntent = createLoginAgreementIntent(context);
            AppMethodBeat.B(101);
            return createLoginAgreementIntent;
        }
        MiFiAccountSdk.setupAccountManager(context, true);
        AppMethodBeat.B(101);
        return createAddSystemAccountIntent;
    }
}
