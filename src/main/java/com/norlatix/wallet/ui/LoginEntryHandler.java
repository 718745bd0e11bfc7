/*
 * Runs a gate in front of an activity: an optional consent dialog, then account checks, then
 * login, reporting the outcome to EntryResultCallback. start begins the chain. A fresh start goes
 * straight to onPermissionGranted or shows the consent dialog, whose buttons lead to
 * onPermissionGranted or to a failure with code 2. onPermissionsReady calls handleLogin, which
 * stops underage accounts, forces a re-login when login validity asks for it, and otherwise logs
 * in through doLogin only when needLogin is set. requestingLogin marks a login request in flight;
 * saveState stores it, and start reads it back after recreation to settle that request from the
 * current account info.
 */
package com.norlatix.wallet.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.SystemAccountChecker;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.beldemex.LoginValidity;

import account.ChildAccountDialog;
import app.account.AccountUtils;
import app.cta.CtaDialogs;
import app.cta.CtaStore;
import app.util.WalletLog;

public class LoginEntryHandler {
    private static final String TAG = "BaseEntryHandler";

    // record whether is the first time to login, used to refresh the system account once
    private static boolean firstLogin = true;
    private final Activity activity;
    /**
     * Set when a login screen is requested and cleared when an outcome is reported. It is
     * persisted under is_request_login so a recreated activity knows a login was pending.
     */
    private boolean requestingLogin = false;
    /**
     * One callback instance is shared, and setAccountName overwrites its label before each login
     * call, so results carry the label of the latest request.
     */
    private LoginCallback loginCallback = new LoginCallback();
    private boolean needLogin = false;
    /**
     * When false, the consent dialog is skipped even if consent was never recorded.
     */
    private boolean ctaRequired;
    private EntryResultCallback callback;

    public LoginEntryHandler(EntryResultCallback callback, Activity activity, boolean needLogin, boolean ctaRequired) {
        this.callback = callback;
        this.activity = activity;
        this.needLogin = needLogin;
        this.ctaRequired = ctaRequired;
    }

    /**
     * Only logs; it is the step on the grant path between onPermissionGranted and
     * onPermissionsReady.
     */
    private void onBasePermissionGranted() {
        WalletLog.debugWithTag(TAG, "do base permission granted");
    }

    /**
     * With a current account it reports success at once and refreshes the system account only
     * while the static firstLogin is still true, so the refresh runs at most once across all
     * handler instances. Without an account it opens the login screen, and the outcome arrives
     * later through LoginCallback.
     */
    private void doLogin() {
        if (AccountUtils.getCurrentAccount() != null) {
            WalletLog.debugWithTag(TAG, "do login, already login");
            requestingLogin = false;
            onLoginSuccess("already login");
            if (firstLogin) {
                SystemAccountChecker.refreshSystemAccount(activity);
                firstLogin = false;
            }
        } else {
            WalletLog.debugWithTag(TAG, "navigate to login");
            // Cleared before the login screen opens, so an account obtained through this login
            // never triggers the system refresh afterwards.
            firstLogin = false;
            requestingLogin = true;
            XiaomiAccountManager.getInstance().login(getActivity(), loginCallback.setAccountName("normal"));
        }
    }

    /**
     * Checks run in order. An underage account fails with code 4 after the child dialog check. An
     * account judged invalid is sent to login again under the label "login invalid". Only after
     * both checks does needLogin choose between doLogin and immediate success. With no current
     * account, both account checks are skipped.
     */
    private void handleLogin() {
        // check whether underage account
        if (AccountUtils.getCurrentAccount() != null && ChildAccountDialog.showChildAccountDialogIfNeeded(activity)) {
            requestingLogin = false;
            WalletLog.debugWithTag(TAG, "check underage account, return");
            callback.onEntryFailed(4, "underage account");
        } else if (AccountUtils.getCurrentAccount() != null && LoginValidity.shouldLogout(activity)) {
            WalletLog.debugWithTag(TAG, "check login status invalid, re-login");
            firstLogin = false;
            requestingLogin = true;
            XiaomiAccountManager.getInstance().login(getActivity(), loginCallback.setAccountName("login invalid"));
        } else {
            WalletLog.debugWithTag(TAG, "handle login: " + needLogin);
            if (needLogin) {
                doLogin();
            } else {
                requestingLogin = false;
                callback.onEntrySuccess("no need login");
            }
        }
    }

    private void showCtaDialog() {
        // Each button's lambda routes to a handler that continues or fails the entry and then
        // records the click with the analytics helper.
        CtaDialogs.showCtaDialog(activity, (dialog, which) -> onCtaConfirmClicked(dialog, which), (dialog, which) -> onCtaCancelClicked(dialog , which));
    }

    /**
     * Only request code 1000 is acted on: RESULT_OK continues into the login checks, and any other
     * result code fails the entry with code 2. Other request codes are only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WalletLog.debugWithTag(TAG, "activity result, requestCode: " + requestCode + ", resultCode: " + resultCode);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                onPermissionGranted();
            } else {
                callback.onEntryFailed(2, "user canceled");
            }
        }
    }

    @SensorsDataInstrumented
    private void onCtaCancelClicked(DialogInterface dialog, int which) {
        WalletLog.debugWithTag(TAG, "cta dialog cancel btn clicked");
        onPermissionDenied();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onCtaConfirmClicked(DialogInterface dialog, int which) {
        WalletLog.debugWithTag(TAG, "cta dialog confirm btn clicked");
        onPermissionGranted();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onPermissionDenied() {
        WalletLog.debugWithTag(TAG, "user not granted permissions");
        callback.onEntryFailed(2, "user not granted permissions");
    }

    /**
     * This is the shared continuation for a consent confirmation, an OK result for request 1000,
     * and a fresh start that needs no dialog.
     */
    private void onPermissionGranted() {
        WalletLog.debugWithTag(TAG, "permission granted");
        onBasePermissionGranted();
        onPermissionsReady();
    }

    /**
     * Code 4 is also used for the underage case, so only the message text tells the two apart.
     */
    protected void onLoginFailed(String message) {
        callback.onEntryFailed(4, "login failed " + message);
    }

    protected void onLoginSuccess(String message) {
        callback.onEntrySuccess(message);
    }

    /**
     * It is protected, so a subclass can change what follows once permission is granted.
     */
    protected void onPermissionsReady() {
        WalletLog.debugWithTag(TAG, "on permission granted");
        handleLogin();
    }

    /**
     * This must be called from the activity's state saving so that start can detect an interrupted
     * login.
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("is_request_login", requestingLogin);
    }

    /**
     * With a saved bundle, a pending login is settled from the account info: info present gives
     * success with "restore", and info absent gives failure code 4. The consent dialog is shown
     * again if it is still required and not passed; this path never calls handleLogin. A null
     * bundle means a fresh start, which goes straight on or shows the dialog.
     */
    public void start(Bundle savedInstanceState) {
        WalletLog.debugWithTag(TAG, "start entry process");
        if (savedInstanceState != null) {
            requestingLogin = savedInstanceState.getBoolean("is_request_login", false);
            if (requestingLogin) {
                if (AccountUtils.getAccountInfo() != null) {
                    onLoginSuccess("restore");
                    requestingLogin = false;
                } else {
                    WalletLog.debugWithTag(TAG, "account loader is null");
                    onLoginFailed("restore");
                }
            }
            if (!CtaStore.isPassed() && ctaRequired) {
                WalletLog.debugWithTag(TAG, "show cta dialog again");
                showCtaDialog();
            }
        } else {
            // When consent is passed or not required, the entry goes straight on.
            if (CtaStore.isPassed() || !ctaRequired) {
                onPermissionGranted();
            } else {
                showCtaDialog();
            }
        }
    }

    protected Activity getActivity() {
        return activity;
    }

    /**
     * RESULT_OK clears requestingLogin and reports success with the label as the message. Any
     * other code is passed through unchanged as the failure code, so it can differ from the 2 and
     * 4 used elsewhere.
     */
    private class LoginCallback implements AccountNotifier.AccountLoginCallback {
        private String accountName;

        @Override
        public void onLoginResult(int code) {
            if (code == Activity.RESULT_OK) {
                WalletLog.debugWithTag(TAG, "xiaomi account login success");
                requestingLogin = false;
                onLoginSuccess(accountName);
            } else {
                WalletLog.debugWithTag(TAG, "xiaomi account login failed, code: " + code);
                callback.onEntryFailed(code, "login failed " + accountName);
            }
        }

        /**
         * It returns this so the label can be set inline inside the login call.
         */
        public LoginCallback setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }
    }
}
