/*
 * Drives the app's screens through Robolectric with an account signed in by AppTestBase.signIn,
 * then checks the dialogs and activity starts that the account checks produce. Each test builds an
 * activity and idles the main looper for a second, so queued checks run before the latest dialog
 * or the next started activity is read. A test accepts a dialog's offer by clicking button1 of the
 * support library's alert layout. It reads the outcome from whether the activity is finishing, or
 * from the intent the shadow application recorded.
 */
package com.xiaomi.jr.app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.passport.ui.page.UserInfoActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.distinfo.ApiUrls;
import backend.AppTestBase;

/**
 * Account checks of every screen the signed-in user opens (the start's interceptors): a child
 * account is warned on the home; a link that names another account offers to change accounts; the
 * profile link opens the account page of a signed-in user (UserInfoNavigator).
 */
public class AccountChecksTest extends AppTestBase {
    /**
     * JUnit creates a new instance for each test, so this field is read again for each test's own
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void childAccountIsWarnedOnTheHomeAndExitLeavesTheApp() {
        // The child flag is put on the signed-in account before the home is built, so the check
        // finds it at start.
        AccountManager.get(app).setUserData(signIn("10086"), "is_child_account", "1");

        // The launcher intent of the app's own package, so the home starts the way it does from
        // the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MiFinanceActivity home = Robolectric.buildActivity(MiFinanceActivity.class, launch).setup().get();
        // Lets the check's posted work and the dialog's show run before the dialog is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(app.getString(R.string.mifi_account_is_child_dialog_title),
                ((TextView) warning.findViewById(com.miui.supportlite.R.id.alertTitle)).getText().toString());
        // Here the positive button is the exit, and after it the home must be finishing.
        warning.findViewById(com.miui.supportlite.R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLinkOfAnotherAccountOffersToChangeAccounts() {
        signIn("10086");
        // The link names account 10010 while 10086 is signed in, and that mismatch is what should
        // bring up the dialog.
        Intent page = new Intent(app, LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/index.html?accountName=10010");
        Robolectric.buildActivity(LinkableActivity.class, page).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change.isShowing());
        // Accepting must start LinkableActivity again with the same url, which the next assertions
        // check.
        change.findViewById(com.miui.supportlite.R.id.button1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent restarted = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkableActivity.class.getName(), restarted.getComponent().getClassName());
        assertEquals(page.getStringExtra("url"), restarted.getStringExtra("url"));

        // the signed-in user's own link opens without asking
        ShadowDialog.reset();
        Robolectric.buildActivity(LinkableActivity.class, new Intent(app, LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/index.html?accountName=10086")).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Passes when no dialog was made, or when the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theProfileLinkOpensTheAccountPageOnlyWhenSignedIn() {
        // No signIn has happened yet, so the first deep link runs signed out.
        Activity page = Robolectric.buildActivity(LinkableActivity.class, new Intent(app, LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/index.html")).setup().get();
        // Drops the start of this page itself, so the next read sees only what the profile link
        // starts.
        shadowOf(app).clearNextStartedActivities();
        DeeplinkUtils.openDeeplink(page, null, ApiUrls.PASSPORT_PROFILE_URL);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // While signed out, the profile link starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());

        signIn("10086");
        DeeplinkUtils.openDeeplink(page, null, ApiUrls.PASSPORT_PROFILE_URL);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After signIn, the same link starts the account page.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
