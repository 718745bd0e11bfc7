package com.xiaomi.jr.feature.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;

import backend.AppTestBase;
import backend.Backend;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a page of the container has the loan system check the user's face (Verification.faceVerify):
 * the server routes to the Tencent cloud face detector, hands out its biz token, the check runs on
 * the camera's frame and the server completes the verification; the page's result url opens with it.
 */
public class LoanFaceVerifyTest extends AppTestBase {
    private static final String CALL = "{\"extra\":\"AP-1\",\"isLiveDetection\":false,"
            + "\"resultUrl\":\"https://m.portal.example/loan/faceResult\"}";
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        signIn("42");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The user agreed to the Tencent face check's privacy terms before.
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "user_profile", "face_verify_privacy_tencent", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/loan/face.html");
        LinkableActivity activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    /** Starts the check from the page and hands the camera's frame to it. */
    private void checkFace(byte[] frame) throws InterruptedException {
        bridge.invoke("Verification", "faceVerify", CALL, null);
        waitFor(() -> WbCloudFaceVerifySdk.getInstance().getCamera() != null);
        Camera camera = WbCloudFaceVerifySdk.getInstance().getCamera();
        assertNotNull("the face check opens the camera", camera);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static int completions(boolean passed) {
        int count = 0;
        for (Map<String, Object> record : Backend.records("42")) {
            count += "loanFaceCheck".equals(record.get("type")) && record.get("passed").equals(passed) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theCheckedFaceCompletesTheVerificationAndOpensTheResultPage() throws Exception {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i * 31);
        }
        checkFace(frame);

        Intent[] result = new Intent[1];
        waitFor(() -> (result[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(result[0]);
        Uri page = Uri.parse(result[0].getStringExtra("url"));
        assertEquals("/loan/faceResult", page.getPath());
        assertEquals("true", page.getQueryParameter("bizSuccess"));
        assertEquals("2003", page.getQueryParameter("status"));
        assertEquals(1, completions(true));
    }

    @Test
    public void aFrameWithoutAFaceFailsTheCheckWithoutCompletion() throws Exception {
        checkFace(new byte[640 * 480 * 3 / 2]);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no face detected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Backend.records("42").stream().noneMatch(r -> "loanFaceCheck".equals(r.get("type"))));
    }
}
