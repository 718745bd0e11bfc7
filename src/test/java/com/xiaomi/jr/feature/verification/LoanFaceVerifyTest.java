package com.xiaomi.jr.feature.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import backend.AppTestBase;
import backend.Backend;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a page of the container has the loan system check the user's face (Verification.faceVerify):
 * the server routes to the Tencent cloud face detector and hands out its biz token; the SDK's login
 * refuses the licence (the server has none to hand on), so the page gets the SDK's message, and no
 * verification is completed.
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

    @Test
    public void theCheckEndsAtTheSdksRefusedLicenceWithoutCompletion() throws Exception {
        bridge.invoke("Verification", "faceVerify", CALL, null);

        // The server routes to the Tencent detector and issues a biz token; the SDK's login refuses its licence.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("licence check failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Backend.records("42").stream().noneMatch(r -> "loanFaceCheck".equals(r.get("type"))));
    }
}
