/*
 * Drives the identity-verification deeplink through the translucent host activity and checks how
 * each page ends. A user the backend holds as verified gets RESULT_OK. An unverified user gets
 * RESULT_CANCELED, a server record of type idCardCheck and the detector-init toast. The partner
 * entry gets a responseData JSON that echoes requestData and miref. openCheck is shared by the
 * first two tests, and the partner test repeats its steps with its own fragment check.
 */
package com.norlatix.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import backend.Backend;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.identity.ui.CheckIdentityStatusFragment;
import com.norlatix.identity.ui.PartnerCheckIdentityStatusFragment;
import com.norlatix.money.WalletJobTest;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Verify identity (norlatix.verifyIdentity, as the wallet deeplink opens it): a verified user's
 * check ends at once with RESULT_OK; an unverified one, with the camera allowed, has the ID card
 * check opened on the server and routed to a recognizer, whose licence this device lacks, so the
 * page ends canceled.
 */
public class VerifyIdentityTest extends WalletJobTest {

    /**
     * Confirms the entry routed to CheckIdentityStatusFragment, hosts that intent in a
     * TranslucentActivity and waits until the page finishes on its own, so callers can read its
     * result code.
     */
    private Activity openCheck() throws InterruptedException {
        Intent intent = openEntry("id=norlatix.verifyIdentity", TranslucentActivity.class);
        assertEquals(CheckIdentityStatusFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity page = Robolectric.buildActivity(TranslucentActivity.class, intent).setup().get();
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void aVerifiedUserPassesAtOnce() throws InterruptedException {
        verifyIdentity("42", "Zhang San", "110101199003071234");
        assertEquals(Activity.RESULT_OK, shadowOf(openCheck()).getResultCode());
    }

    @Test
    public void anUnverifiedUserGetsTheIdCardCheckUpToItsLicence() throws InterruptedException {
        // Camera and storage permissions are granted up front so the unverified path can go on to
        // the ID card check instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user agreed to the ID check's privacy terms before.
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "user_profile", "id_verify_privacy", true);
        Activity page = openCheck();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        boolean opened = false;
        // Any one backend record for user 42 of type idCardCheck is enough; the |= keeps opened
        // true once such a record is found.
        for (Map<String, Object> record : Backend.records("42")) {
            opened |= "idCardCheck".equals(record.get("type"));
        }
        assertTrue(opened);
        assertEquals(page.getString(R.string.detector_init_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPartnerGetsItsRequestBackForAVerifiedUser() throws InterruptedException {
        verifyIdentity("42", "Zhang San", "110101199003071234");
        Intent intent = openEntry("id=norlatix.partnerIdentityVerify&miref=partner1&requestData=R1",
                TranslucentActivity.class);
        assertEquals(PartnerCheckIdentityStatusFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity page = Robolectric.buildActivity(TranslucentActivity.class, intent).setup().get();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String data = shadowOf(page).getResultIntent().getStringExtra("responseData");
        // The message argument prints the whole responseData when either fragment is missing, so a
        // failure shows what came back.
        assertTrue(data, data.contains("\"requestData\":\"R1\"") && data.contains("\"miref\":\"partner1\""));
    }
}
