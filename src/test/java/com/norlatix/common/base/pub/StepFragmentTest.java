/*
 * Tests the step stack of StepFragment inside one activity and across activities. Each step
 * records its result callbacks as strings in a static list that every test clears first. The
 * helpers add a first step under the tag "first" and read the step on top of the container. The
 * tests cover four cases: a plain result going back one step, a jump back over several steps to a
 * flagged step, a jump back that arrives as an activity result, and a jump back that leaves the
 * activity when no step is flagged.
 */
package com.norlatix.common.base.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.norlatix.common.base.IStepActivity;
import com.norlatix.common.ui.pub.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow of steps: results back to the step that started the next one, and jumps back over
 * several steps to the one that is flagged, or out of the activity when none is.
 */
@RunWith(RobolectricTestRunner.class)
public class StepFragmentTest {
    /**
     * Static because later steps are made from Step.class by the framework, so the test never
     * holds them in advance. It is shared by all tests, hence each test clears it first.
     */
    static final List<String> events = new ArrayList<>();

    /**
     * Supplies the container whose id both helpers use.
     */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.custom);
            setContentView(container);
        }
    }

    public static class Step extends StepFragment {
        @Override
        public void doFragmentResult(int requestCode, int resultCode, Bundle resultData) {
            // The tag comes first so that assertions can check which step got the callback, for
            // example "first result 7/-1/6222".
            events.add(getTag() + " result " + requestCode + "/" + resultCode + "/" + resultData.getString("card"));
        }

        @Override
        public void doJumpBackResult(int resultCode, Bundle resultData) {
            events.add(getTag() + " jump back " + resultCode + "/" + resultData.getString("card"));
        }
    }

    private Step start(Host host, Step first) {
        // commitNow attaches the step at once, so it can start the next step straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, first, "first").commitNow();
        return first;
    }

    private Step top(Host host) {
        // Flushes transactions that starting or finishing a step may leave pending, so the
        // container holds the current top step.
        host.getSupportFragmentManager().executePendingTransactions();
        return (Step) host.getSupportFragmentManager().findFragmentById(android.R.id.custom);
    }

    @Test
    public void resultGoesBackToTheStepThatStartedTheNext() {
        events.clear();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Step first = start(host, new Step());

        first.startFragmentForResult(Step.class, null, 7, "second");
        Step second = top(host);
        Bundle data = new Bundle();
        data.putString("card", "6222");
        // Activity.RESULT_OK is -1, which gives the "-1" in the expected string.
        second.setResult(Activity.RESULT_OK, data);
        second.finish();

        assertSame(first, top(host));
        assertEquals("first result 7/-1/6222", events.get(0));
    }

    @Test
    public void jumpBackStopsAtTheFlaggedStep() {
        events.clear();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Step first = start(host, new Step());
        first.addFlag("jumpbackpoint");
        first.startFragmentForResult(Step.class, null, 1, "second");
        // Three steps are stacked: first, which is flagged, then second and third.
        top(host).startFragmentForResult(Step.class, null, 2, "third");
        Step third = top(host);
        Bundle data = new Bundle();
        data.putString("card", "6222");
        third.setResult(Activity.RESULT_OK, data);
        // Both third and second are removed. Only first gets a callback, so the list holds exactly
        // one entry and second records nothing.
        third.finish("jumpbackpoint", false);

        assertSame(first, top(host));
        assertEquals(1, events.size());
        assertEquals("first jump back -1/6222", events.get(0));
    }

    @Test
    public void jumpBackFromTheActivityOfALaterStepReachesTheFlaggedStep() {
        events.clear();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Step first = start(host, new Step());
        first.addFlag("jumpbackpoint");
        first.startFragmentForResult(Step.class, null, 1, "second");
        // The third step opens in its own CommonActivity, and the started intent is captured so a
        // result can be sent back for it.
        top(host).startFragment(Step.class, null, null, CommonActivity.class);
        Intent opened = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;

        Intent data = new Intent().putExtra(StepFragment.EXTRA_JUMP_BACK_TAG, "jumpbackpoint")
                .putExtra(StepFragment.EXTRA_JUMP_BACK_RESULT_CODE, Activity.RESULT_OK).putExtra("card", "6222");
        // The result code marks the result as a jump back, and its extras carry the tag and the
        // step's own result code. Receiving it unwinds second and returns to the flagged first.
        Shadows.shadowOf(host).receiveResult(opened, IStepActivity.ACTIVITY_RESULT_CODE_JUMP_BACK, data);
        assertSame(first, top(host));
        assertEquals("first jump back -1/6222", events.get(events.size() - 1));
    }

    @Test
    public void jumpBackLeavesTheActivityWhenNoStepHereIsFlagged() {
        events.clear();
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        Step first = start(host, new Step());
        Bundle data = new Bundle();
        data.putString("card", "6222");
        first.setResult(Activity.RESULT_OK, data);
        // No step in this host has the tag, so the activity finishes with the jump back result
        // code.
        first.finish("counterJumpBack", false);

        ShadowActivity shadow = Shadows.shadowOf(host);
        assertTrue(host.isFinishing());
        assertEquals(IStepActivity.ACTIVITY_RESULT_CODE_JUMP_BACK, shadow.getResultCode());

        // The step that opened that activity is not flagged either, so it passes the jump on.
        ActivityController<Host> callerController = Robolectric.buildActivity(Host.class).setup();
        Host caller = callerController.get();
        Step opener = start(caller, new Step());
        // The request code is arbitrary here, since the jump back is recognised by the result
        // code.
        opener.onActivityResult(3, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(caller.isFinishing());
        Intent passed = Shadows.shadowOf(caller).getResultIntent();
        // The passed intent keeps the tag, the step's result code and the step's own extras, so
        // the next activity up can go on with the jump.
        assertEquals("counterJumpBack", passed.getStringExtra(StepFragment.EXTRA_JUMP_BACK_TAG));
        assertEquals(Activity.RESULT_OK, passed.getIntExtra(StepFragment.EXTRA_JUMP_BACK_RESULT_CODE, 0));
        assertEquals("6222", passed.getStringExtra("card"));

        // A flagged opener takes it.
        Host flaggedHost = Robolectric.buildActivity(Host.class).setup().get();
        Step flagged = start(flaggedHost, new Step());
        flagged.addFlag("counterJumpBack");
        flagged.onActivityResult(3, IStepActivity.ACTIVITY_RESULT_CODE_JUMP_BACK, passed);
        // The entry begins with "first" because the start helper tags every first step so.
        assertEquals("first jump back -1/6222", events.get(events.size() - 1));
    }
}
