/*
 * Tests a presenter's life with its screen. A CommonActivity is opened with an intent that names a
 * step class, carries its arguments and carries a saved session. The test then reaches the
 * presenter through the fragment. It calls the presenter's view while the screen is resumed and
 * again after it stops, and counts which calls reach the fragment. Last, it saves the presenter
 * into a bundle and initialises a new one from that bundle with empty arguments, to see which
 * fields come back and which are computed again.
 */
package com.norlatix.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.ui.pub.CommonActivity;
import com.xiaomi.jr.account.XiaomiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A screen's presenter: it gets the session and the arguments, drives the screen only while it
 * shows, and keeps its marked fields when the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Joins IView and IHandleProgress so that the view the presenter holds offers handleProgress
     * to the test.
     */
    public interface CardView extends IView, IHandleProgress {
    }

    public static class CardPresenter extends Presenter<CardView> {
        /**
         * Marked fields are written by save and read back by init, so processId survives
         * recreation while processType does not.
         */
        @AutoSave.AutoSavable
        String processId;
        String processType;

        public CardPresenter() {
            super(CardView.class);
        }

        /**
         * Runs in init, after any saved fields are restored.
         */
        @Override
        protected void onInit(Bundle savedState) {
            // The argument is read only when no saved value came back, so a restored id wins over
            // the arguments.
            if (processId == null) {
                processId = getArguments().getString("processId");
            }
            // Computed again on every init from the session's data for the process id, which is
            // why it needs no saving.
            processType = getSession().getData().getString(processId, "processType");
        }
    }

    public static class CardFragment extends BaseFragment implements CardView {
        /**
         * Counts only the calls that reach this fragment, so the test can tell them from calls
         * that go elsewhere.
         */
        int progressCalls;

        @Override
        public IPresenter onCreatePresenter() {
            return new CardPresenter();
        }

        @Override
        public void handleProgress(int what, boolean show) {
            progressCalls++;
        }
    }

    @After
    public void signOut() {
        // Clears the user id set by the test so that the next test starts with no signed-in user.
        XiaomiAccountManager.setUserId(null);
    }

    @Test
    public void presenterDrivesTheScreenOnlyWhileItShows() {
        XiaomiAccountManager.setUserId("10001");
        Session session = SessionManager.getSession(RuntimeEnvironment.getApplication());
        // Stored before the screen opens, so onInit finds it when the presenter is created during
        // setup.
        session.getStorage().put("p7", "processType", "BIND_CARD");

        Bundle args = new Bundle();
        args.putString("processId", "p7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        intent.putExtra("fragment", CardFragment.class.getName());
        intent.putExtra("fragmentArguments", args);
        intent.putExtra("session", SessionManager.saveSession(session));
        // setup drives the activity through create, start and resume, which attaches the fragment
        // and its presenter.
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        CardFragment fragment = (CardFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(controller.get().getContainerResId());
        CardPresenter presenter = (CardPresenter) fragment.getPresenter();

        assertSame(session, presenter.getSession());
        assertEquals("BIND_CARD", presenter.processType);
        assertSame(fragment, presenter.getView());
        presenter.getView().handleProgress(1, true);
        assertEquals(1, fragment.progressCalls);

        // Once stopped, the presenter's view is a different object, and the count stays at 1
        // because that call never reaches the fragment.
        controller.pause().stop();
        assertNotSame(fragment, presenter.getView());
        presenter.getView().handleProgress(1, false);
        assertEquals(1, fragment.progressCalls);

        Bundle saved = new Bundle();
        presenter.save(saved);
        CardPresenter restored = new CardPresenter();
        // The empty arguments leave restored state as the only source of "p7", and the last
        // assertion checks that.
        restored.init(RuntimeEnvironment.getApplication(), session, new Bundle(), saved);
        assertEquals("p7", restored.processId);
        assertEquals("BIND_CARD", restored.processType);
        assertFalse(restored.getArguments().containsKey("processId"));
    }
}
