package com.norlatix.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.FaceVerifyFragment;
import com.norlatix.money.WalletJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Face verification (norlatix.faceVerify, as the find-password and bind-card pages enter it with
 * their process): the user agrees, the server hands out the face check's parameters for the
 * verified holder, the user agrees to the liveness check's privacy terms, and the liveness SDK
 * asks for its licence, which its licence server refuses: the page ends canceled, with nothing
 * uploaded.
 */
public class FaceVerifyTest extends WalletJobTest {

    @Test
    public void agreedFaceCheckEndsAtTheRefusedLicence() throws InterruptedException {
        verifyIdentity("42", "Zhang San", "110101199003071234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String processId = startProcess("42", "FIND_PASSWORD");
        Intent intent = openEntry("id=norlatix.faceVerify&processId=" + processId, TranslucentActivity.class);
        assertEquals(FaceVerifyFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity page = Robolectric.buildActivity(TranslucentActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(com.norlatix.common.R.id.button2).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != consent && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotSame(consent, privacy);
        ((CheckBox) privacy.findViewById(com.xiaomi.jr.ui.R.id.id_privacy_user_agreement_checkbox)).setChecked(true);
        privacy.findViewById(com.miui.supportlite.R.id.button1).performClick();

        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("AUTHENTICATION_FAIL", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("cancel", shadowOf(page).getResultIntent().getStringExtra("errDesc"));
        assertTrue(records("faceVerify").isEmpty());
    }
}
