/*
 * Shows a bottom-sheet prompt to sign in with the account already on the device, and reports the
 * outcome to the AccountManager authenticator response carried in the launching intent. On create,
 * new intent and resume it checks that a system account still exists, and cancels if not. The
 * fragment calls back through SignInActionListener: cancel and back both report RESULT_CANCELED
 * and reset the account manager, system sign-in reports RESULT_OK with the account name, and start
 * sign-in returns a login-agreement intent under KEY_INTENT.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.utils.ParcelableAttackGuardian;
import com.xiaomi.passport.utils.AccountHelper;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public final class MiFiAddSystemAccountActivity extends AppCompatActivity
        implements MiFiAddSystemAccountFragment.SignInActionListener {

    // Cancels and finishes when no system account is present.
    private boolean checkNoSystemAccount() {
        AppMethodBeat.x(119);
        XiaomiAccountManager manager = MiFiAccountSdk.setupAccountManager(getApplicationContext(), true);
        Account account = manager != null ? manager.getXiaomiAccount() : null;
        if (account == null) {
            finishWithResult(Activity.RESULT_CANCELED, null, null);
            resetAccountManager();
            AppMethodBeat.B(119);
            return true;
        }
        AppMethodBeat.B(119);
        return false;
    }

    /**
     * The result bundle always goes to the authenticator response taken from the current intent,
     * even when the activity is already finishing, so the waiting AccountManager caller gets an
     * answer.
     */
    private void finishWithResult(int resultCode, String accountName, String description) {
        AppMethodBeat.x(158);
        Parcelable accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        Bundle result = AccountHelper.getAccountAuthenticatorResponseResult(resultCode, accountName, description);
        MiFiAccountSdk.getAccountManager(getApplicationContext())
                .handleAccountAuthenticatorResponse(accountAuthenticatorResponse, result);
        // This guard keeps a second result path, such as back after cancel, from setting the
        // result or calling finish again.
        if (!isFinishing()) {
            setResult(resultCode);
            finish();
        }
        AppMethodBeat.B(158);
    }

    private void resetAccountManager() {
        AppMethodBeat.x(103);
        Log.d("[app-login]", "reset accountManager.");
        MiFiAccountSdk.setupAccountManager(getApplicationContext(), true);
        AppMethodBeat.B(103);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(124);
        // A successful child result ends this activity without sending anything to the
        // authenticator response; other results go to super so fragments still receive them.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        AppMethodBeat.B(124);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.x(131);
        finishWithResult(Activity.RESULT_CANCELED, null, null);
        resetAccountManager();
        AppMethodBeat.B(131);
    }

    @Override
    public void onCancel() {
        AppMethodBeat.x(175);
        finishWithResult(Activity.RESULT_CANCELED, null, null);
        resetAccountManager();
        AppMethodBeat.B(175);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(95);
        super.onCreate(savedInstanceState);
        ParcelableAttackGuardian guardian = new ParcelableAttackGuardian();
        // This runs before any intent extras are read; if the check fails, the activity finishes
        // without reporting a result.
        if (!guardian.safeCheck(this)) {
            finish();
            AppMethodBeat.B(95);
            return;
        }
        if (checkNoSystemAccount()) {
            finish();
            AppMethodBeat.B(95);
            return;
        }
        MiFiAddSystemAccountFragment fragment = new MiFiAddSystemAccountFragment();
        // The fragment receives the same extras that carry the authenticator response.
        fragment.setArguments(getIntent().getExtras());
        fragment.setSignInActionListener(this);
        fragment.show(getSupportFragmentManager(), "add_system_account");
        AppMethodBeat.B(95);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.x(138);
        super.onNewIntent(intent);
        // Replacing the intent makes a later finishWithResult read the response from the newest
        // intent.
        setIntent(intent);
        checkNoSystemAccount();
        AppMethodBeat.B(138);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.x(146);
        super.onResume();
        // The account may be removed while the activity is paused, so it is checked again on every
        // resume.
        checkNoSystemAccount();
        AppMethodBeat.B(146);
    }

    @Override
    public void onStartSignIn() {
        AppMethodBeat.x(163);
        // This path passes false rather than true, and it hands the login intent back in the
        // result instead of calling the authenticator response.
        MiFiAccountSdk.setupAccountManager(getApplicationContext(), false);
        Intent intent = MiFiLoginIntent.createLoginAgreementIntent(getApplicationContext());
        intent.putExtra("service_id", "passportapi");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(AccountManager.KEY_INTENT, intent));
        if (!isFinishing()) {
            finish();
        }
        AppMethodBeat.B(163);
    }

    @Override
    public void onSystemSignIn() {
        AppMethodBeat.x(171);
        XiaomiAccountManager manager = MiFiAccountSdk.setupAccountManager(getApplicationContext(), true);
        Account account = manager != null ? manager.getXiaomiAccount() : null;
        // When no account is found, nothing happens and the dialog stays open.
        if (account != null) {
            finishWithResult(RESULT_OK, account.name, null);
        }
        AppMethodBeat.B(171);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
