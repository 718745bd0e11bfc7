package com.xiaomi.jr.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.miui.supportlite.widget.SlidingButton;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils2;
import com.xiaomi.jr.guard.lockpattern.LockPatternView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;

/** Jobs: the older settings screens, each opened by the intent the manifest routes. */
public class OlderSettingsScreensTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private GesturePasswordSettingActivity openGestureSettings() {
        return Robolectric.buildActivity(GesturePasswordSettingActivity.class,
                new Intent(app, GesturePasswordSettingActivity.class)).setup().get();
    }

    @Test
    public void gestureSettingsWithoutAPatternOpenTheLockPatternScreen() {
        GesturePasswordSettingActivity activity = openGestureSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_password_setting).getVisibility());

        activity.findViewById(R.id.gesture_password).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPatternActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pattern_type", 0));
    }

    @Test
    public void gestureSettingsWithAPatternSwitchTheTrackOff() {
        LockPatternUtils2.savePattern(app, Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        GesturePasswordSettingActivity activity = openGestureSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_password).getVisibility());
        SlidingButton showTrack = activity.findViewById(R.id.show_gesture_btn);
        assertTrue(showTrack.isChecked());

        showTrack.performClick();

        assertTrue("the track is hidden", LockPatternUtils2.isStealthyEnabled(app));
        assertFalse(showTrack.isChecked());
    }
}
