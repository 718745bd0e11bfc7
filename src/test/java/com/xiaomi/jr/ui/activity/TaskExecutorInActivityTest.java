/*
 * Checks that TaskExecutorInActivity.execute starts TransparentActivity from a host activity and
 * runs the given task with that transparent activity. It also checks that the finishOnReturn flag
 * decides whether the activity finishes when it resumes after being stopped. startTask is the
 * shared setup: it launches a host, calls execute, reads the intent the host started and builds
 * the transparent activity from that intent. A third test checks that an intent carrying only a
 * task id finishes at once.
 */
package com.xiaomi.jr.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A task that needs its own activity (log in, then retry the link) runs in a transparent
 * activity over the page, which closes when the user comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorInActivityTest {
    /**
     * The task adds each activity it runs in to ranIn, so callers can check both how many times it
     * ran and in which activity.
     */
    private static ActivityController<TransparentActivity> startTask(boolean finishOnReturn, List<Activity> ranIn) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskExecutorInActivity.execute(host, ranIn::add, finishOnReturn);
        // execute only starts an intent on the host, so the transparent activity is built here
        // from that same intent and gets whatever execute put into it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TransparentActivity.class, started).setup();
    }

    @Test
    public void runsTheTaskInTheTransparentActivityAndClosesItOnReturn() {
        List<Activity> ranIn = new ArrayList<>();
        ActivityController<TransparentActivity> controller = startTask(true, ranIn);
        assertEquals(1, ranIn.size());
        assertSame(controller.get(), ranIn.get(0));
        assertFalse(controller.get().isFinishing());

        // The pause, stop, restart, start, resume chain stands for the user leaving and coming
        // back; finishing is expected only after this resume, not at first setup.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void leavesClosingToTheTaskOtherwise() {
        ActivityController<TransparentActivity> controller = startTask(false, new ArrayList<>());
        controller.pause().stop().restart().start().resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aRestartWithoutItsTaskJustCloses() {
        // No task was handed to execute for this id, so the restarted activity has nothing to run.
        Intent intent = new Intent().putExtra(TaskExecutorInActivity.EXTRA_TASK_ID, 12345);
        assertTrue(Robolectric.buildActivity(TransparentActivity.class, intent).setup().get().isFinishing());
    }
}
