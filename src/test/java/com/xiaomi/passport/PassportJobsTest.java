/*
 * Runs the passport sign-in parts under Robolectric against the framework AccountManager.
 * addServerUser registers an account with its password, and the login flows check credentials
 * against it. setUp installs the authenticator intent factory and sets up the account manager
 * before each test, because openLogin and the notification page build their intents through
 * AuthenticatorIntentInterface. Results are read in one of two ways: through capture, which puts
 * authenticator callbacks into an AtomicReference, or through the shadow activity's result code
 * and intent once the page finishes. waitFor polls a condition while idling the main looper, for
 * flows that complete off the main thread.
 */
package com.xiaomi.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.accountmanager.OwnAppXiaomiAccountAuthenticatorService;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;
import com.xiaomi.passport.ui.internal.AuthenticatorIntent;
import com.xiaomi.passport.ui.internal.PassportJsbWebViewActivity;
import com.xiaomi.passport.ui.page.AccountLoginActivity;
import com.xiaomi.passport.utils.HttpCookies;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PassportJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The factory must be installed before any intent is requested from
        // AuthenticatorIntentInterface.get(), which openLogin and the notification test both use.
        AuthenticatorIntentInterface.set(new AuthenticatorIntent());
        XiaomiAccountManager.setup(app, false);
    }

    private Account addServerUser(String id, String password) {
        // The account type must match the one the authenticator and the account manager look up.
        Account account = new Account(id, XiaomiAccountManager.ACCOUNT_TYPE);
        // The password is stored with the account. The login tests rely on this to accept "right"
        // and reject "wrong" for the same id.
        AccountManager.get(app).addAccountExplicitly(account, password, null);
        return account;
    }

    /**
     * onResult stores the bundle it receives, while onError stores a bundle that holds only the
     * error code. onRequestContinued does nothing, so the reference keeps its earlier value.
     */
    private static IAccountAuthenticatorResponse.Stub capture(AtomicReference<Bundle> out) {
        return new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                out.set(value);
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Bundle error = new Bundle();
                error.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
                out.set(error);
            }
        };
    }

    @Test
    public void authenticatorServiceAnswersAccountManager() throws Exception {
        // The caller is the system's AccountManager, which holds this permission.
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // setupService runs the service's creation. Binding with the authenticator action returns
        // the binder that AccountManager would talk to.
        IBinder binder = Robolectric.setupService(OwnAppXiaomiAccountAuthenticatorService.class)
                .onBind(new Intent("android.accounts.AccountAuthenticator"));
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(binder);

        AtomicReference<Bundle> result = new AtomicReference<>();
        // With no account signed in, addAccount answers with an intent for the login page. The
        // intent carries the response object, so the page can reply later.
        authenticator.addAccount(capture(result), XiaomiAccountManager.ACCOUNT_TYPE, null, null, new Bundle());
        Intent login = result.get().getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(login.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE));

        // Not signed in yet: the token request leads to the login page; signed in: the pass token.
        Account account = addServerUser("10001", "pw");
        // The reference is cleared so that the next assert can only see a result from this call.
        result.set(null);
        authenticator.getAuthToken(capture(result), account, "passToken", new Bundle());
        assertNotNull(result.get().getParcelable(AccountManager.KEY_INTENT));
        // Once a token is stored for this account and type, the same request returns it directly
        // instead of an intent.
        AccountManager.get(app).setAuthToken(account, "passToken", "token-1");
        authenticator.getAuthToken(capture(result), account, "passToken", new Bundle());
        assertEquals("token-1", result.get().getString(AccountManager.KEY_AUTHTOKEN));
    }

    private ActivityController<AccountLoginActivity> openLogin() {
        // Gets the login intent from the factory installed in setUp.
        Intent intent = AuthenticatorIntentInterface.get().getAccountLoginActivityIntentImpl(app);
        return Robolectric.buildActivity(AccountLoginActivity.class, intent).setup();
    }

    /**
     * Fills the id and password fields and ticks the agreement box before clicking login, so the
     * agreement dialog checked in the last test does not appear.
     */
    private void submit(Activity activity, String id, String password) {
        ((EditText) activity.findViewById(R.id.login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((android.widget.CheckBox) activity.findViewById(R.id.agreement_view)).setChecked(true);
        ((Button) activity.findViewById(R.id.login)).performClick();
    }

    /**
     * Polls at most 200 times, 10 ms apart, which is about two seconds. It returns quietly when
     * time runs out, so callers assert the outcome themselves afterward.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void passwordLoginSignsInWithTheAccountStandIn() throws Exception {
        addServerUser("10001", "right");
        Activity activity = openLogin().get();

        submit(activity, "10001", "wrong");
        // A wrong password ends in a toast, and the page stays open with no account stored.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.passport_bad_authentication), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(XiaomiAccountManager.get(app).getXiaomiAccount());

        submit(activity, "10001", "right");
        // A correct password finishes the page with RESULT_OK and the account name, and stores the
        // account together with a pass token.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10001", shadowOf(activity).getResultIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        Account signedIn = XiaomiAccountManager.get(app).getXiaomiAccount();
        assertEquals("10001", signedIn.name);
        assertNotNull(XiaomiAccountManager.get(app).getPassToken(signedIn));
    }

    @Test
    public void emptyFieldsStopBeforeTheAccountStandIn() {
        Activity activity = openLogin().get();
        // These toasts are checked straight after the click, with no waiting. The id is checked
        // first, then the password.
        submit(activity, "", "x");
        assertEquals(app.getString(R.string.passport_error_empty_user_id), ShadowToast.getTextOfLatestToast());
        submit(activity, "10001", "");
        assertEquals(app.getString(R.string.passport_error_empty_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationPageFillsAccountCookiesAndAnswersBridgeMethods() throws Exception {
        Account account = addServerUser("10002", "pw");
        AccountManager.get(app).setAuthToken(account, "passToken", "token-2");
        // The address lies under the account cookie domain, and the page fills cookies there from
        // the stored account.
        Intent intent = AuthenticatorIntentInterface.get().getAccountNotificationActivityIntentImpl(app, null,
                HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN + "/notice", "passportapi", null);
        PassportJsbWebViewActivity activity = Robolectric.buildActivity(PassportJsbWebViewActivity.class, intent)
                .setup().get();

        assertEquals(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN + "/notice",
                shadowOf(activity.getWebView()).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(HttpCookies.COOKIE_URL_ACCOUNT_DOMAIN);
        // The cookies carry the account name as userId and its passToken auth token.
        assertTrue(cookies, cookies.contains("userId=10002"));
        assertTrue(cookies, cookies.contains("passToken=token-2"));

        // invokeMethod returns JSON text. getSystemInfo answers with code 0 and a data object
        // holding the device model.
        JSONObject info = new JSONObject(activity.getWebView().invokeMethod("getSystemInfo", "{}"));
        assertEquals(0, info.getInt("code"));
        assertEquals(android.os.Build.MODEL, info.getJSONObject("data").getString("romBuildModel"));
        // An unknown method name is answered with code 104 instead of an exception.
        assertEquals(104, new JSONObject(activity.getWebView().invokeMethod("noSuch", "{}")).getInt("code"));

        // closePage with reason "success" finishes the page with RESULT_OK before the call
        // returns.
        activity.getWebView().invokeMethod("closePage", "{\"reason\":\"success\"}");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void areaCodePickerReturnsTheChosenCode() {
        android.app.Activity picker = Robolectric.buildActivity(
                com.xiaomi.passport.ui.internal.AreaCodePickerActivity.class).setup().get();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup)
                picker.findViewById(R.id.fragment_container)).getChildAt(0);
        // Keeps the index of the last row whose label ends with "+86".
        int china = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().endsWith("+86")) {
                china = i;
            }
        }
        // Clicking the row finishes the picker with that row's area code and country ISO in the
        // result intent.
        shadowOf(list).performItemClick(china);
        assertTrue(picker.isFinishing());
        assertEquals("+86", shadowOf(picker).getResultIntent().getStringExtra("area_code"));
        assertEquals("CN", shadowOf(picker).getResultIntent().getStringExtra("country_iso"));
    }

    @Test
    public void confirmingTheSystemAccountAnswersTheAuthenticatorRequest() {
        addServerUser("10003", "pw");
        AtomicReference<Bundle> result = new AtomicReference<>();
        // The response wraps capture, so the activity's answer to the authenticator lands in
        // result.
        Intent intent = new Intent(app, com.xiaomi.passport.ui.internal.AddSystemAccountActivity.class)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                        new android.accounts.AccountAuthenticatorResponse(capture(result)));
        androidx.fragment.app.FragmentActivity page = (androidx.fragment.app.FragmentActivity) Robolectric
                .buildActivity(com.xiaomi.passport.ui.internal.AddSystemAccountActivity.class, intent).setup().get();
        // Idling lets the dialog fragment be attached, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("add_system_account");
        ((android.app.AlertDialog) ask.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work started by the positive click finish before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The confirmed account is the one registered above, so its name comes back in the
        // authenticator result.
        assertEquals("10003", result.get().getString(AccountManager.KEY_ACCOUNT_NAME));
    }

    @Test
    public void brandedLoginOpensAgreementLinksInThePassportPage() {
        com.xiaomi.passport.ui.internal.MiFiAccountLoginActivity page = Robolectric.buildActivity(
                com.xiaomi.passport.ui.internal.MiFiAccountLoginActivity.class).setup().get();
        String agreement = "https://finance.example/uc/s/app_setting/agreements/agreement_latest.html";
        // handleUrlClick is passed only the address, with null as its first argument, and opens it
        // in the passport web page with the address under "url".
        page.handleUrlClick(null, agreement);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PassportJsbWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(agreement, opened.getStringExtra("url"));
        assertNotNull(page.findViewById(R.id.login));
    }

    @Test
    public void loginWaitsForTheAgreementAndGoesOnOnceConfirmed() throws Exception {
        addServerUser("10004", "pw");
        Activity activity = openLogin().get();
        ((EditText) activity.findViewById(R.id.login_id)).setText("10004");
        ((EditText) activity.findViewById(R.id.password)).setText("pw");
        ((Button) activity.findViewById(R.id.login)).performClick();
        // The id and password are entered but the agreement box is left unticked, unlike in
        // submit. After idling, no account is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(XiaomiAccountManager.get(app).getXiaomiAccount());

        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button of the agreement dialog ticks the box and lets the login continue to
        // a signed-in account.
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.agreement_view)).isChecked());
        waitFor(activity::isFinishing);
        assertEquals("10004", XiaomiAccountManager.get(app).getXiaomiAccount().name);
    }
}
