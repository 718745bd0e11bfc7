/*
 * Tests the direct video witness screen against a test double of the AnyChat engine and call
 * center. Most tests use a free local port held open by a ServerSocket so the engine can connect,
 * grant camera and microphone, then wait until the call request and its waiting dialog exist.
 * Result codes in the H5 result extra tell the endings apart: 10002 for an agent hang-up, 10001
 * for the user cancelling, 10003 for a failed connection. Further tests cover plain regulation
 * text, keeping the volume under a German locale, and the customer name cipher.
 */
package com.example.zxjt108.ui.activity;

import static backend.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.bussinesscenter.CallCenter;
import com.example.zxjt108.crypto.StringCipher;
import com.example.zxjt108.engine.customer.CustomerInformation;
import com.example.zxjt108.base.widget.R;
import com.example.zxjt108.util.H5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class VideoWitnessTest {
    private static Intent witness(int port) throws Exception {
        // toid is the agent's user id, and the call request later targets 1001 because of it.
        // staffName, staffCode and the showInfo entries fill the labels and questions on screen.
        JSONObject param = new JSONObject()
                .put("toid", "1001").put("staffCode", "S-7").put("staffName", "Agent Li")
                .put("anychatIp", "127.0.0.1").put("anychatPort", String.valueOf(port))
                .put("loginName", "customer-1").put("loginPwd", "pw")
                .put("showInfo", new JSONObject().put("entry", new JSONObject().put("value", new org.json.JSONArray()
                        .put(new JSONObject().put("id", "question").put("value", "Are you opening this account yourself?"))
                        .put(new JSONObject().put("id", "customer").put("value", "Customer: customer-1")))));
        // VideosActivity reads the whole request as one JSON string under "videoInfos", with the
        // fields nested in "param".
        return new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class)
                .putExtra("videoInfos", new JSONObject().put("param", param).toString());
    }

    private static String resultCode(Activity page) throws Exception {
        return new JSONObject(shadowOf(page).getResultIntent().getStringExtra(H5Utils.EXTRA_RESULT)).getString("code");
    }

    /** Opens the witness screen on a reachable server and waits while it calls the agent. */
    private static Activity callTheAgent(ServerSocket server) {
        // Without these grants and the camera feature the screen would not get as far as placing
        // the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        Activity page;
        try {
            page = Robolectric.buildActivity(VideosActivity.class, witness(server.getLocalPort())).setup().get();
        } catch (Exception e) {
            // The helper declares no checked exceptions, so a JSON or setup failure is rethrown as
            // an assertion failure.
            throw new AssertionError(e);
        }
        // The call is placed in the background. The test waits until the call center holds a
        // request and a dialog has appeared, which the next line checks is the waiting dialog.
        waitFor(() -> CallCenter.request != null && ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    @Test
    public void callsTheAgentWhoAnswersInARoomAndHangsUp() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Activity page = callTheAgent(server);
            assertTrue(((TextView) page.findViewById(R.id.tv_staffName)).getText().toString().endsWith("Agent Li"));
            android.view.ViewGroup questions = page.findViewById(R.id.question_one);
            assertEquals("Are you opening this account yourself?",
                    ((TextView) questions.getChildAt(0).findViewById(R.id.question_value)).getText().toString());
            // The request goes from the current user to the agent id given as toid.
            assertEquals(1001, CallCenter.request.targetUserId);
            assertEquals(CallCenter.currentUserId, CallCenter.request.selfUserId);
            // The most recent sent request is read as an int array. It must start with 1 followed
            // by the agent id.
            int[] call = CallCenter.getSentRequests().get(CallCenter.getSentRequests().size() - 1);
            assertEquals(1, call[0]);
            assertEquals(1001, call[1]);

            Dialog waiting = ShadowDialog.getLatestDialog();
            // A non-zero return means the double found the call to 1001 and answered it.
            assertTrue(AnyChatCoreSDK.agentAnswers(1001) != 0);
            AnyChatCoreSDK engine = AnyChatCoreSDK.getInstance(page);
            // The answered call turns the local camera on (getCameraControl(-1) == 1) and closes
            // the waiting dialog.
            waitFor(() -> engine.getCameraControl(-1) == 1);
            assertEquals(1, engine.getCameraControl(-1));
            assertTrue(!waiting.isShowing());
            backend.AppTestBase.assertAllShown(page);
            AnyChatCoreSDK.agentHangsUp();
            waitFor(page::isFinishing);
            assertEquals("10002", resultCode(page));
        }
    }

    @Test
    public void cancellingTheWaitingCallEndsItAsClosedByTheUser() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Activity page = callTheAgent(server);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
            waitFor(page::isFinishing);
            assertEquals("10001", resultCode(page));
        }
    }

    @Test
    public void anUnreachableServerEndsWithAFailureForTheH5Page() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        int closedPort;
        // The probe takes a free port and is closed at once, so nothing listens there when the
        // screen tries to connect.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        Activity page = Robolectric.buildActivity(VideosActivity.class, witness(closedPort)).setup().get();
        // The failure dialog is recognised by its tips view, since other dialogs may have been
        // shown before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_videotips) != null);
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.fail_connect),
                ((TextView) failure.findViewById(R.id.tv_dialog_videotips)).getText().toString());
        // Dismissing the failure dialog sets the result: code 10003 with action "video".
        failure.findViewById(R.id.tv_dialog_videotips_iknow).performClick();
        JSONObject result = new JSONObject(shadowOf(page).getResultIntent().getStringExtra(H5Utils.EXTRA_RESULT));
        assertEquals("10003", result.getString("code"));
        assertEquals("video", result.getString("action"));
    }

    @Test
    public void aRegulationTextWithoutHighlightsIsShownAsPlainText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try (ServerSocket server = new ServerSocket(0)) {
            Intent intent = witness(server.getLocalPort());
            JSONObject request = new JSONObject(intent.getStringExtra("videoInfos"));
            // A regulation block with texts but no highlight ranges replaces the question text.
            // The line must appear unchanged in the first question view.
            request.getJSONObject("param").put("showInfoRegulationParam", new JSONObject()
                    .put("isShowRegulationText", true).put("backgroundColor", "#FFFFFF").put("alpha", "1")
                    .put("texts", new org.json.JSONArray().put(new JSONObject()
                            .put("text", "Please read the risk notice aloud.").put("color", "#333333").put("fontSize", "16"))));
            Activity page = Robolectric.buildActivity(VideosActivity.class, intent.putExtra("videoInfos", request.toString())).setup().get();
            android.view.ViewGroup questions = page.findViewById(R.id.question_one);
            assertEquals("Please read the risk notice aloud.",
                    ((TextView) questions.getChildAt(0).findViewById(R.id.question_value)).getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void aVolumeAboveThirtyPercentIsKeptWhereDecimalsTakeAComma() throws Exception {
        // Under the "de" qualifier the percentage is formatted with a decimal comma. The test
        // checks that setting up the screen keeps a volume above thirty percent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE);
        // 7 of 15 is 46,7 % in a German locale.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 7, 0);
        try (ServerSocket server = new ServerSocket(0)) {
            // The screen is only built, and the server socket is closed again before the volume is
            // read.
            Robolectric.buildActivity(VideosActivity.class, witness(server.getLocalPort())).setup();
        }
        assertEquals(7, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theCustomersNameSealsDifferentlyEachTimeAndReadsBack() {
        String key = "customer-key-016";
        // Encrypting the same text twice with the same key must give different output.
        assertNotEquals(StringCipher.encrypt(key, "Zhang San"), StringCipher.encrypt(key, "Zhang San"));
        // The customer singleton stores the name and must return the plain name when read.
        CustomerInformation.getCarInfoInstance().setName("Zhang San");
        assertEquals("Zhang San", CustomerInformation.getCarInfoInstance().getName());
    }
}
