/*
 * Drives the queued video witness from start to the agent's room. A fake H5 page opens the SDK
 * with action "videoQueue" and a param naming a local server, a queue and the questions to show.
 * Queue updates come back through the static SDK listener, which this class fills and tearDown
 * clears. Once the AnyChat test double has an agent take the next caller, the page starts
 * NewVideoActivity. That screen is built from the intent it sent, and its result code reports what
 * happened.
 */
package com.example.zxjt108.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.AppTestBase;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.engine.SDK;
import com.example.zxjt108.ui.activity.queue.AnychatQueueEntry;
import com.example.zxjt108.ui.activity.urlInterface.OnListener;
import com.example.zxjt108.util.H5Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The queued video witness as the SDK opens it: OpenWidgetUtils.openSDK with action videoQueue. */
@RunWith(RobolectricTestRunner.class)
public class QueuedVideoWitnessTest {
    /**
     * The queue the customer joins, and the agent id the test double uses to call from it.
     */
    private static final int QUEUE_ID = 31;
    private static final int AGENT_ID = 9001;
    /**
     * The listener may be called off the main thread, so a copy-on-write list lets polling read it
     * without locking.
     */
    private final List<String> toPage = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field so tearDown can destroy the video screen after each test.
     */
    private ActivityController<NewVideoActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        // mOnListener is static, so leaving it set would carry this test's listener into later
        // tests.
        SDK.mOnListener = null;
    }

    private static void waitFor(BooleanSupplier done) {
        AppTestBase.waitFor(done);
        // Checks the condition again after the shared wait, so the test fails here if the wait
        // ended while the condition still did not hold.
        assertTrue(done.getAsBoolean());
    }

    private static String resultCode(Activity page) throws Exception {
        // The H5 result is a JSON string in the EXTRA_RESULT extra, and only its "code" field is
        // read.
        return new JSONObject(shadowOf(page).getResultIntent().getStringExtra(H5Utils.EXTRA_RESULT)).getString("code");
    }

    /** Joins the queue from the H5 page, checks the position it reports, and lets the agent call. */
    private NewVideoActivity queueUntilTheAgentCalls() throws Exception {
        SDK.mOnListener = new OnListener() {
            @Override
            public void getReceiveParam(String result) {
                toPage.add(result);
            }

            @Override
            public void getReceiveZixunParam(String name, String callType) {
            }
        };
        Activity h5Page = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 0 gives a free local port. The open socket makes the server reachable while the
        // customer logs in and joins the queue, and it closes when the queue answer has arrived.
        try (ServerSocket server = new ServerSocket(0)) {
            // Port and queue id are sent as strings, and queuePriority is left empty. The showInfo
            // entry list carries the question and customer lines the video screen displays.
            JSONObject param = new JSONObject().put("intoQueue", true)
                    .put("anychatIp", "127.0.0.1").put("anychatPort", String.valueOf(server.getLocalPort()))
                    .put("loginName", "customer-q").put("loginPwd", "pw")
                    .put("businessID", "7").put("queueID", String.valueOf(QUEUE_ID)).put("queuePriority", "")
                    .put("showInfo", new JSONObject().put("entry", new JSONObject().put("value", new JSONArray()
                            .put(new JSONObject().put("id", "question").put("value", "Is this your own account?"))
                            .put(new JSONObject().put("id", "customer").put("value", "Customer: customer-q")))));
            OpenWidgetUtils.openSDK(h5Page, new JSONObject().put("action", "videoQueue").put("param", param).toString(),
                    new AnychatQueueEntry());
            waitFor(() -> !toPage.isEmpty());
        }
        // Only the latest update is checked. With a single customer both total and current
        // position are "1".
        JSONObject queue = new JSONObject(toPage.get(toPage.size() - 1));
        assertEquals("videoQueue", queue.getString("action"));
        assertEquals("1", queue.getJSONObject("param").getString("queueTotalNum"));
        assertEquals("1", queue.getJSONObject("param").getString("queueCurrentNum"));

        // A non-zero return means a caller was waiting in that queue and the agent took them. The
        // "name,id" string is what the screen later splits for display.
        assertTrue(AnyChatCoreSDK.agentCallsNext(QUEUE_ID, AGENT_ID, "Agent Li,S-7") != 0);
        waitFor(() -> shadowOf(h5Page).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek only looked at, and that intent
        // then builds the video screen.
        Intent opened = shadowOf(h5Page).getNextStartedActivity();
        assertEquals(NewVideoActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(NewVideoActivity.class, opened).setup();
        return screen.get();
    }

    @Test
    public void joinsTheQueueAndEntersTheAgentsRoom() throws Exception {
        NewVideoActivity page = queueUntilTheAgentCalls();
        // Both labels only need to end with the agent's values, so any prefix text the layout adds
        // does not matter.
        assertTrue(((TextView) page.findViewById(R.id.tv_staffName)).getText().toString().endsWith("Agent Li"));
        assertTrue(((TextView) page.findViewById(R.id.tv_staffId)).getText().toString().endsWith("S-7"));
        TextView question = page.findViewById(R.id.question_one).findViewById(R.id.question_value);
        assertEquals("Is this your own account?", question.getText().toString());
        AppTestBase.assertAllShown(page);
        waitFor(() -> shadowOf(page).getResultIntent() != null);
        // While the call runs, the screen has already set result 10004 yet is still open.
        assertEquals("10004", resultCode(page));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void theAgentHangingUpEndsTheScreen() throws Exception {
        NewVideoActivity page = queueUntilTheAgentCalls();
        AnyChatCoreSDK.agentHangsUp();
        waitFor(page::isFinishing);
        assertNotNull(shadowOf(page).getResultIntent());
        // The agent hanging up finishes the screen with result 10002.
        assertEquals("10002", resultCode(page));
    }
}
