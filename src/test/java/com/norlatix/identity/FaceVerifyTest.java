package com.norlatix.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;

import backend.Backend;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.FaceVerifyFragment;
import com.norlatix.money.WalletJobTest;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Face verification (norlatix.faceVerify, as the find-password and bind-card pages enter it with
 * a process): the user agrees, the server hands out the face check's parameters for the verified
 * holder, the liveness check runs on the camera's frame, and the uploaded result passes.
 */
public class FaceVerifyTest extends WalletJobTest {

    @Test
    public void agreedFaceCheckPassesForTheHolder() throws InterruptedException {
        verifyIdentity("42", "Zhang San", "110101199003071234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "user_profile", "face_verify_privacy_v3", true);
        String processId = startProcess("42", "FIND_PASSWORD");
        Intent intent = openEntry("id=norlatix.faceVerify&processId=" + processId, TranslucentActivity.class);
        assertEquals(FaceVerifyFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity page = Robolectric.buildActivity(TranslucentActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(com.norlatix.common.R.id.button2).performClick();

        waitFor(() -> MegLiveManager.getInstance().getCamera() != null);
        Camera camera = MegLiveManager.getInstance().getCamera();
        assertNotNull("the liveness check opens the camera", camera);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i * 31);
        }
        shadowOf(camera).invokePreviewCallback(frame);

        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        boolean passed = false;
        for (Map<String, Object> record : Backend.records("42")) {
            passed |= "faceVerify".equals(record.get("type")) && Boolean.TRUE.equals(record.get("passed"));
        }
        assertTrue(passed);
    }
}
