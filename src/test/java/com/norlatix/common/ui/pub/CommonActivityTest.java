/*
 * Tests CommonActivity opening the step class that its intent names, with that intent's arguments.
 * The step's result becomes the activity result, and Back ends the activity with RESULT_CANCELED.
 * A session saved into the intent is handed to the new activity as the same live object.
 */
package com.norlatix.common.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.xiaomi.jr.account.XiaomiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The wallet's generic screen: it shows the step that its intent names, returns that step's
 * result, and hands its steps the session of the pass.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * An empty step is enough to have a class that the activity can create by name.
     */
    public static class CardStep extends StepFragment {
    }

    /**
     * Builds the intent under the keys "fragment" and "fragmentArguments". The tests also pass
     * null arguments.
     */
    private static Intent stepIntent(Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        intent.putExtra("fragment", CardStep.class.getName());
        intent.putExtra("fragmentArguments", args);
        return intent;
    }

    @After
    public void signOut() {
        // Clears the user id that the session test sets, so later tests start with no signed-in
        // user.
        XiaomiAccountManager.setUserId(null);
    }

    @Test
    public void showsTheNamedStepAndReturnsItsResult() {
        Bundle args = new Bundle();
        args.putString("processId", "p1");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, stepIntent(args)).setup().get();
        CardStep step = (CardStep) activity.getSupportFragmentManager().findFragmentById(activity.getContainerResId());
        // The step gets the arguments that were put in the intent.
        assertEquals("p1", step.getArguments().getString("processId"));

        Bundle result = new Bundle();
        result.putString("bindId", "B1");
        step.setResult(Activity.RESULT_OK, result);
        // Finishing the only step finishes the activity and copies the step's result bundle into
        // the result intent.
        step.finish();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("B1", shadow.getResultIntent().getStringExtra("bindId"));
    }

    @Test
    public void backCancelsTheStep() {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, stepIntent(null)).setup().get();
        // Back on the single step finishes the activity with RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void theSessionTravelsWithTheIntent() {
        CommonActivity first = Robolectric.buildActivity(CommonActivity.class, stepIntent(null)).setup().get();
        // With no "session" extra and no signed-in user, the activity has no session.
        assertFalse(first.hasSession());

        XiaomiAccountManager.setUserId("10001");
        Session session = SessionManager.getSession(RuntimeEnvironment.getApplication());
        session.getStorage().put("p1", "processType", "PAY");

        Intent next = stepIntent(null);
        // saveSession returns a value that fits in the intent, and the activity resolves it back
        // to a session.
        next.putExtra("session", SessionManager.saveSession(session));
        CommonActivity second = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        // assertSame shows the activity gets the same live session object and not a copy.
        assertSame(session, second.getSession());
        assertEquals("PAY", second.getSession().getData().getString("p1", "processType"));

        XiaomiAccountManager.setUserId("10002");
        // After the user id changes, the manager hands out a session for the new user.
        assertEquals("10002", SessionManager.getSession(RuntimeEnvironment.getApplication()).getUserId());
    }
}
