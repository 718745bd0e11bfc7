/*
 * Runs the sign-in path on an app whose build properties are overridden before it starts, so that
 * the login intent resolves to MiFiAddSystemAccountActivity, and checks the sheet that activity
 * shows. Before each test, account 20001 is signed in, and the sheet must show that id. openSheet
 * builds the activity from the login intent and idles the main looper so the sheet fragment gets
 * attached; sheet then finds it by its tag. Results are read from the activity's finishing state,
 * its result code and its result intent.
 */
package com.xiaomi.jr.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.TestProductApp;
import com.xiaomi.passport.interfaces.AuthenticatorIntentInterface;
import com.xiaomi.passport.ui.page.AccountLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import backend.AppTestBase;

/**
 * On a MIUI phone signed in to its Xiaomi account, the app's sign-in (the login-intent hook
 * MiFiLoginIntent that the start installs) opens the system-account sheet: the device's account
 * signs in once the agreement is ticked; "another account" hands on to the app's login page.
 */
@Config(application = SystemAccountSheetTest.MiuiPhoneApp.class)
public class SystemAccountSheetTest extends AppTestBase {
    /** The app on a MIUI build that supports the system account's web sign-in. */
    public static class MiuiPhoneApp extends TestProductApp {
        @Override
        protected void attachBaseContext(Context base) {
            // The overrides are set before super.attachBaseContext, which runs TestProductApp's
            // start, so code run during that start already sees them.
            ShadowSystemProperties.override("ro.miui.ui.version.code", "12");
            ShadowBuild.setVersionIncremental("V12.5.1.0.RKACNXM");
            super.attachBaseContext(base);
        }
    }

    private Application app;

    /**
     * Each test gets a fresh application, so both the field and the signed-in account are set up
     * again before every test.
     */
    @Before
    public void deviceAccount() {
        app = RuntimeEnvironment.getApplication();
        signIn("20001");
    }

    private Activity openSheet() {
        // Asks the installed login-intent hook for its intent; the assertion that follows fails if
        // the hook points anywhere else.
        Intent intent = AuthenticatorIntentInterface.get().getAccountLoginActivityIntentImpl(app);
        assertEquals(MiFiAddSystemAccountActivity.class.getName(), intent.getComponent().getClassName());
        MiFiAddSystemAccountActivity activity = Robolectric.buildActivity(MiFiAddSystemAccountActivity.class, intent).setup().get();
        // Idling lets the DialogFragment's transaction commit, so that findFragmentByTag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static DialogFragment sheet(Activity activity) {
        return (DialogFragment) ((MiFiAddSystemAccountActivity) activity).getSupportFragmentManager().findFragmentByTag("add_system_account");
    }

    @Test
    public void theDevicesAccountSignsInOnceTheAgreementIsTicked() {
        Activity activity = openSheet();
        DialogFragment sheet = sheet(activity);
        assertEquals("20001", ((TextView) sheet.getDialog().findViewById(R.id.system_account_id_view)).getText().toString());

        // The first click comes with the agreement unticked, so the activity must stay open.
        sheet.getDialog().findViewById(R.id.system_login_button).performClick();
        assertTrue("not before the agreement", !activity.isFinishing());
        ((CheckBox) sheet.getDialog().findViewById(R.id.add_account_user_agreement_checkbox)).setChecked(true);
        sheet.getDialog().findViewById(R.id.system_login_button).performClick();
        assertTrue(activity.isFinishing());
        // Once ticked, the same click signs in with the device's account and finishes with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anotherAccountHandsOnToTheLoginPage() {
        Activity activity = openSheet();
        sheet(activity).getDialog().findViewById(R.id.start_signin_button).performClick();
        assertTrue(activity.isFinishing());
        // Choosing another account finishes with RESULT_CANCELED and carries the login page's
        // intent in the result, under AccountManager.KEY_INTENT.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Intent login = shadowOf(activity).getResultIntent().getParcelableExtra(AccountManager.KEY_INTENT);
        assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
