package com.xiaomi.jr.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.ConfirmLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;
import com.xiaomi.jr.guard.lockpattern.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.AppTestBase;

public class LockPatternTest extends AppTestBase {
    /** An L: down the left column, then along the bottom row. */
    private static final int[][] PATTERN = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    private static final int[][] OTHER = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};
    private static final int[][] SHORT = {{0, 0}, {0, 1}, {0, 2}};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Drags a finger across the cells' centres, as a user draws on the view. */
    private static void draw(LockPatternView view, int[][] cells) {
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = w * cells[i][1] + w / 2;
            float y = h * cells[i][0] + h / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static List<LockPatternView.Cell> cells(int[][] cells) {
        LockPatternView.Cell[] list = new LockPatternView.Cell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            list[i] = LockPatternView.Cell.of(cells[i][0], cells[i][1]);
        }
        return Arrays.asList(list);
    }

    private void storePattern(String scene) {
        LockPatternUtils.savePattern(app, cells(PATTERN));
        LockPatternUtils.setPatternEnabled(app, scene, true);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.stage_hint)).getText().toString();
    }

    @Test
    public void choosingAPatternAsksForItTwiceThenEnablesTheLockForTheScene() {
        Intent intent = new Intent(app, ChooseLockPatternActivity.class)
                .putExtra("pattern_type", 1).putExtra("pattern_scene", "app");
        ChooseLockPatternActivity activity = Robolectric.buildActivity(ChooseLockPatternActivity.class, intent)
                .setup().get();
        LockPatternView view = activity.findViewById(R.id.choose_lock_pattern);

        draw(view, SHORT);
        assertEquals(app.getString(R.string.lockpattern_recording_incorrect_too_short), hint(activity));
        idleFor(2000);
        draw(view, PATTERN);
        idleFor(500);
        assertEquals(app.getString(R.string.lockpattern_need_to_confirm), hint(activity));
        draw(view, OTHER);
        assertEquals(app.getString(R.string.lockpattern_need_to_confirm_wrong), hint(activity));
        assertFalse(LockPatternUtils.isPatternEnabled(app, "app"));
        draw(view, PATTERN);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LockPatternUtils.isPatternEnabled(app, "app"));
        assertFalse(LockPatternUtils.isPatternEnabled(app, "card_folder"));
        assertTrue(LockPatternUtils.verifyPattern(app, cells(PATTERN)));
    }

    @Test
    public void disablingRefusesAWrongPatternCountingTriesAndLocksOutAtTheFifth() {
        storePattern("app");
        Intent intent = new Intent(app, ConfirmLockPatternActivity.class)
                .putExtra("pattern_type", 2).putExtra("pattern_scene", "app");
        ConfirmLockPatternActivity activity = Robolectric.buildActivity(ConfirmLockPatternActivity.class, intent)
                .setup().get();
        LockPatternView view = activity.findViewById(R.id.confirm_lock_pattern);

        draw(view, SHORT);
        assertEquals(app.getString(R.string.lockpattern_recording_incorrect_too_short), hint(activity));
        idleFor(500);
        draw(view, OTHER);
        assertEquals(String.format(app.getString(R.string.lockpattern_guard_left_try), 4), hint(activity));
        assertFalse(activity.isFinishing());
        assertTrue(LockPatternUtils.isPatternEnabled(app, "app"));

        draw(view, PATTERN);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(LockPatternUtils.isPatternEnabled(app, "app"));

        storePattern("app");
        ActivityController<ConfirmLockPatternActivity> second =
                Robolectric.buildActivity(ConfirmLockPatternActivity.class, intent).setup();
        view = second.get().findViewById(R.id.confirm_lock_pattern);
        for (int i = 0; i < 5; i++) {
            draw(view, OTHER);
        }
        assertEquals(app.getString(R.string.lockpattern_guard_wrong_exit), hint(second.get()));
        draw(view, PATTERN);
        assertFalse(second.get().isFinishing());
        idleFor(2000);
        assertTrue(second.get().isFinishing());
        assertTrue(LockPatternUtils.isPatternEnabled(app, "app"));
    }

    @Test
    public void modifyingConfirmsTheOldPatternThenOpensTheChooser() {
        storePattern("app");
        Intent intent = new Intent(app, ConfirmLockPatternActivity.class)
                .putExtra("pattern_type", 3).putExtra("pattern_scene", "app");
        ConfirmLockPatternActivity activity = Robolectric.buildActivity(ConfirmLockPatternActivity.class, intent)
                .setup().get();
        draw(activity.findViewById(R.id.confirm_lock_pattern), PATTERN);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPatternActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(1, chooser.getIntExtra("pattern_type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResumedScreenOpensTheGuardWhichCountsWrongPatternsAndLetsTheNextGuardOpen() {
        storePattern("app");
        storePattern("card_folder");
        // The app has just come to the foreground: nothing checked yet, no guard up.
        GuardManager.getInstance().checked = false;
        GuardManager.getInstance().reset();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(GuardManager.getInstance().checkAppGuard(home));
        Intent guardIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(GuardActivity.class.getName(), guardIntent.getComponent().getClassName());
        assertEquals("app", guardIntent.getStringExtra("pattern_scene"));

        GuardActivity guard = Robolectric.buildActivity(GuardActivity.class, guardIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LockPatternView view = guard.findViewById(R.id.confirm_lock_pattern);
        draw(view, OTHER);
        assertEquals(1, LockPatternUtils.getWrongAttemptCount(app));
        assertEquals(String.format(app.getString(R.string.lockpattern_guard_left_try), 4), hint(guard));
        assertFalse(guard.isFinishing());
        draw(view, SHORT);
        assertEquals(1, LockPatternUtils.getWrongAttemptCount(app));

        draw(view, PATTERN);
        assertTrue(guard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guard).getResultCode());
        assertEquals(0, LockPatternUtils.getWrongAttemptCount(app));

        // Once the first guard has closed, the card folder's own guard opens, for a result.
        Activity cards = Robolectric.buildActivity(Activity.class).setup().get();
        GuardManager.getInstance().checkAndGuard(cards, GuardScenes.SCENE_CARD_FOLDER, 7);
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertNotEquals(null, next);
        assertEquals(GuardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GuardScenes.SCENE_CARD_FOLDER, next.getStringExtra("pattern_scene"));
    }
}
