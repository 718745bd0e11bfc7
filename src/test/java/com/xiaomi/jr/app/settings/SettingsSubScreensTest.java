/*
 * Opens settings sub-screens the way their rows do, naming the fragment and title in the intent,
 * and drives their switches. Privacy asks before turning personalized ads off. The gesture lock
 * makes the user choose a pattern for the tapped scene. Benefits notifications are saved to the
 * backend under the signed-in user and read back on a second open; the system switch stays off and
 * is sent as false. The features screen keeps a switched-off feature in FunctionConfig when the
 * screen pauses. saved() scans the backend's records for the user's latest notification setting.
 */
package com.xiaomi.jr.app.settings;

import static com.xiaomi.jr.app.settings.SettingsTestSupport.await;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.fragment;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.open;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.SwitchPreferenceCompat;

import com.miui.supportlite.app.AlertDialog;
import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.app.settings.function.FunctionSettingsFragment;
import com.xiaomi.jr.base.FunctionConfig;
import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.scaffold.PersonalizedAdsSettings;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.Backend;
import backend.StartApi;

/** Jobs: the settings sub-screens, each opened as its row opens it (fragment_name, fragment_title). */
public class SettingsSubScreensTest extends AppTestBase {
    /**
     * JUnit creates a new instance for each test, so this is read per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        // The app's start-up hooks run before every test, ahead of any screen being opened.
        new MiFiAppLifecycleImpl(app).onCreate();
        WalletApp.get(app).onCreate();
    }

    @Test
    public void turningPersonalizedAdsOffAsksFirst() {
        // Turned on first so the switch starts checked.
        PersonalizedAdsSettings.setPersonalized(app, true);
        SettingsActivity activity = open(PrivacySettingsFragment.class.getName(), "Privacy");
        BasePreferenceFragment screen = fragment(activity);
        SwitchPreferenceCompat personalized = screen.findPreference("personalized");
        assertTrue(personalized.isChecked());

        tap(screen, "personalized");
        // Tapping only raises the question; the stored setting changes after button1 is clicked
        // and the looper idles.
        assertTrue("still on while the question is open", PersonalizedAdsSettings.isPersonalized(app));
        AlertDialog dialog = (AlertDialog) activity.getSupportFragmentManager().findFragmentByTag("confirm_close_personalized");
        assertNotNull("the question is shown", dialog);
        dialog.getView().findViewById(com.miui.supportlite.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PersonalizedAdsSettings.isPersonalized(app));
        assertFalse(personalized.isChecked());
    }

    @Test
    public void turningTheGestureLockOnForAScenePicksAPatternFirst() {
        // Signs in before the screen opens. The tapped row's key, "app", is the scene passed on.
        signIn("10010");
        SettingsActivity activity = open(LockPatternSettingFragment.class.getName(), "Gesture password");
        BasePreferenceFragment screen = fragment(activity);

        tap(screen, "app");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChooseLockPatternActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pattern_type", 0));
        // The scene extra carries the key of the tapped row.
        assertEquals("app", next.getStringExtra("pattern_scene"));
    }

    @Test
    public void benefitsNotificationsAreTheSignedInUsersOwn() throws Exception {
        signIn("10010");
        SettingsActivity activity = open(BenefitsNotificationSettingsFragment.class.getName(), "Benefits notifications");
        tap(fragment(activity), "benefits_notification_sms");
        // The save goes to the backend off the main thread, so the test polls until a user_setting
        // record exists for 10010.
        await(() -> saved("10010") != null);
        assertEquals("kept for the signed-in user", Boolean.TRUE, saved("10010").get("smsEnabled"));

        // A second, fresh screen must take its state from the server, so the test waits until the
        // switch reads checked.
        SettingsActivity again = open(BenefitsNotificationSettingsFragment.class.getName(), "Benefits notifications");
        SwitchPreferenceCompat sms = fragment(again).findPreference("benefits_notification_sms");
        await(sms::isChecked);
        assertTrue("read back from the server", sms.isChecked());
    }

    @Test
    public void theSystemSwitchStaysOffWithoutAnOaid() throws Exception {
        // Nothing in this test supplies an OAID.
        signIn("10010");
        SettingsActivity activity = open(BenefitsNotificationSettingsFragment.class.getName(), "Benefits notifications");
        // Turning the system switch on fails here; the SMS tap that follows triggers the save.
        tap(fragment(activity), "benefits_notification_system");
        tap(fragment(activity), "benefits_notification_sms");
        await(() -> saved("10010") != null);

        assertEquals(Boolean.TRUE, saved("10010").get("smsEnabled"));
        // systemEnabled reaches the backend as false, not true.
        assertEquals("the failed system change is not sent", Boolean.FALSE, saved("10010").get("systemEnabled"));
        SwitchPreferenceCompat system = fragment(activity).findPreference("benefits_notification_system");
        assertFalse(system.isChecked());
    }

    @Test
    public void aSwitchedOffFeatureIsKeptWhenTheScreenPauses() throws Exception {
        // An empty config means no feature starts switched off.
        FunctionConfig.getInstance().setConfig(new HashMap<>());
        // Publishes one group, pay, with two features, scan and code, each written as key:label.
        StartApi.publishFunctions("All features", Arrays.asList(StartApi.functionGroup("pay", "Pay", "scan:Scan", "code:Pay code")));
        // Built through the controller so the test can pause the screen later.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("fragment_name", FunctionSettingsFragment.class.getName())
                        .putExtra("fragment_title", "Features")).setup();
        BasePreferenceFragment screen = fragment(controller.get());
        // Feature rows are added after the published list is fetched, so the test waits for
        // pay:scan.
        await(() -> screen.findPreference("pay:scan") != null);
        SwitchPreferenceCompat all = screen.findPreference("function_all");
        // While nothing is off, "all" is checked and disabled; switching one feature off unchecks
        // it and enables it.
        assertTrue("all on and locked while nothing is off", all.isChecked() && !all.isEnabled());

        tap(screen, "pay:scan");
        assertFalse(all.isChecked());
        assertTrue(all.isEnabled());
        controller.pause();
        // After the pause, FunctionConfig maps the group pay to the list of its switched-off keys,
        // here only "scan".
        assertEquals(Collections.singletonList("scan"), FunctionConfig.getInstance().getConfig().get("pay"));
    }

    /** The notification setting the server last kept for user, or null. */
    private static Map<?, ?> saved(String user) {
        // Every record is scanned, so the last user_setting wins; the result is null if the user
        // has none.
        Map<?, ?> setting = null;
        for (Map<String, Object> record : Backend.records(user)) {
            if ("user_setting".equals(record.get("type"))) {
                setting = (Map<?, ?>) record.get("setting");
            }
        }
        return setting;
    }
}
