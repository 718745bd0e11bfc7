/*
 * Drives the older gesture password and more-settings screens through their real views, each built
 * from the intent that opens it. The gesture screen either sends the user to choose a pattern or,
 * once a pattern is saved, flips its show-track switch. The more-settings screen is reached
 * through its deeplink; its personalized-ads switch only turns off after a confirm dialog is
 * accepted. A fingerprint scan that times out closes the prompt, shows a failure toast and leaves
 * the switch off.
 */
package com.xiaomi.jr.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.miui.supportlite.app.AlertDialog;
import com.miui.supportlite.widget.SlidingButton;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.guard.FingerprintPromptDialog;
import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;
import com.xiaomi.jr.guard.lockpattern.LockPatternView;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.PersonalizedAdsSettings;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.misc.AppConstants;
import backend.AppTestBase;

/** Jobs: the older settings screens, each opened by the intent the manifest routes. */
public class OlderSettingsScreensTest extends AppTestBase {
    /**
     * JUnit creates a new instance for each test method, so this is read again per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private GesturePasswordSettingActivity openGestureSettings() {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(GesturePasswordSettingActivity.class,
                new Intent(app, GesturePasswordSettingActivity.class)).setup().get();
    }

    @Test
    public void gestureSettingsWithoutAPatternOpenTheLockPatternScreen() {
        GesturePasswordSettingActivity activity = openGestureSettings();
        // With no saved pattern, the block of pattern settings stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_password_setting).getVisibility());

        activity.findViewById(R.id.gesture_password).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPatternActivity.class.getName(), next.getComponent().getClassName());
        // The default is 0, so a missing extra fails instead of matching 1.
        assertEquals(1, next.getIntExtra("pattern_type", 0));
    }

    @Test
    public void gestureSettingsWithAPatternSwitchTheTrackOff() {
        // A four-cell pattern is saved before the activity is built, so the screen opens in its
        // with-pattern state.
        LockPatternUtils.savePattern(app, Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        GesturePasswordSettingActivity activity = openGestureSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_password).getVisibility());
        SlidingButton showTrack = activity.findViewById(R.id.show_gesture_btn);
        // The track starts shown; a click turns on stealthy mode, which hides the track and
        // unchecks the switch.
        assertTrue(showTrack.isChecked());

        showTrack.performClick();

        assertTrue("the track is hidden", LockPatternUtils.isStealthyEnabled(app));
        assertFalse(showTrack.isChecked());
    }

    @Test
    public void moreSettingsLinkOpensTheScreenWhoseRowsWork() {
        // Turned on first so the switch starts checked and the test can watch it turn off.
        PersonalizedAdsSettings.setPersonalized(app, true);
        // A page given a url extra; the deeplink opens from it, so the activity it starts is
        // recorded on its shadow.
        LinkableActivity page = Robolectric.buildActivity(LinkableActivity.class, new Intent(app, LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/index.html")).setup().get();
        // openDeeplink returns true when the link was handled.
        assertTrue(DeeplinkUtils.openDeeplink(page, null, AppConstants.MORE_SETTING_URL));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MoreSettingsActivity.class.getName(), started.getComponent().getClassName());
        MoreSettingsActivity settings = Robolectric.buildActivity(MoreSettingsActivity.class, started).setup().get();

        settings.findViewById(R.id.gesture_password).performClick();
        assertEquals(GesturePasswordSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SlidingButton personalized = settings.findViewById(R.id.personalized_switch);
        assertTrue(personalized.isChecked());
        // A single ACTION_UP event, with all times and coordinates at 0, is dispatched to the
        // switch; this must raise the question rather than change the setting.
        personalized.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("still on while the question is open", PersonalizedAdsSettings.isPersonalized(app));
        AlertDialog dialog = (AlertDialog) settings.getSupportFragmentManager().findFragmentByTag("confirm_close_personalized");
        assertNotNull("the question is shown", dialog);
        // Clicking the dialog's button1, then idling, turns the setting off and unchecks the
        // switch.
        dialog.getView().findViewById(com.miui.supportlite.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PersonalizedAdsSettings.isPersonalized(app));
        assertFalse(personalized.isChecked());
    }

    @Test
    public void aFingerprintScanThatTimesOutClosesThePromptAndSaysSo() {
        // The fingerprint flow runs for a signed-in user, here 7001.
        signIn("7001");
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Hardware present and one enrolled fingerprint let the switch go on to the prompt instead
        // of stopping early.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        MoreSettingsActivity settings = Robolectric.buildActivity(MoreSettingsActivity.class,
                new Intent(app, MoreSettingsActivity.class)).setup().get();
        settings.findViewById(R.id.fingerprint_switch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(FingerprintPromptDialog.FINGERPRINT_PROMPT_TAG));

        // The sensor gives up waiting for a finger.
        FingerprintManager.AuthenticationCallback scan = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        // The callback the shadow kept when authentication began is read from its static
        // pendingCallback field and given FINGERPRINT_ERROR_TIMEOUT directly.
        scan.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_TIMEOUT, "timeout");
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt fragment is gone, the toast reads enable_fingerprint_fail, and the switch
        // stays unchecked.
        assertEquals(null, settings.getSupportFragmentManager().findFragmentByTag(FingerprintPromptDialog.FINGERPRINT_PROMPT_TAG));
        assertEquals(settings.getString(R.string.enable_fingerprint_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.<SlidingButton>findViewById(R.id.fingerprint_switch).isChecked());
    }
}
