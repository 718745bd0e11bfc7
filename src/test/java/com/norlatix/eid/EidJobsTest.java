package com.norlatix.eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;

import app.crypto.Session2;
import app.cta.CtaStore;
import backend.AppTestBase;
import backend.Backend;
import com.norlatix.facelive.ui.FaceLiveActivity;
import com.norlatix.idnfc.ui.NfcIDActivity;
import com.norlatix.wallet.WalletApp;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import extension.ExtensionManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The eID pages, opened through the wallet deeplink. Face liveness (norlatix.faceLive): the user
 * authorizes the face check, the liveness component gets its permission and route from the
 * server, and the liveness SDK's licence is refused: the page ends with the SDK's error, and no
 * eID is bound. ID card over NFC (norlatix.idNfc): the page opens a read process, the
 * card's tag is read and the cloud decodes it.
 */
public class EidJobsTest extends AppTestBase {

    @Before
    public void startWallet() throws InterruptedException {
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        waitFor(() -> ExtensionManager.getInstance().getModule("norlatix.faceLive") != null);
        CtaStore.markPassed(RuntimeEnvironment.getApplication());
        signIn("42");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The user agreed to the face check's privacy terms before.
        SharedPrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "user_profile", "face_verify_privacy_v3", true);
    }

    private static boolean recorded(String type) {
        return Backend.records("42").stream().anyMatch(record -> type.equals(record.get("type")));
    }

    /** Opens the entry through the wallet deeplink and returns the intent of the page it starts. */
    private static Intent openEntry(String query, Class<? extends Activity> page) {
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?needLogin=false&" + query))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(entry).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void authorizedFaceCheckEndsAtTheRefusedLicence() throws InterruptedException {
        Intent intent = openEntry("id=norlatix.faceLive&carrierSn=CSN1&processId=E1", FaceLiveActivity.class);
        FaceLiveActivity page = Robolectric.buildActivity(FaceLiveActivity.class, intent).setup().get();
        // The first face check of the eID asks the user to authorize it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog auth = ShadowDialog.getLatestDialog();
        auth.findViewById(com.norlatix.common.R.id.button2).performClick();

        // The server permits and routes the check; the liveness SDK's licence is refused.
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("AUTHENTICATION_FAIL", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertFalse(recorded("eidBind"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    public void onTheInnerScreenTheGuideLeadsOnToTheFaceCheck() throws InterruptedException {
        // A foldable phone, unfolded.
        ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        Intent intent = openEntry("id=norlatix.faceLive&carrierSn=CSN1&processId=E1", FaceLiveActivity.class);
        FaceLiveActivity page = Robolectric.buildActivity(FaceLiveActivity.class, intent).setup().get();
        // The page first tells the user which screen to use; "Got it" goes on to the face check.
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(com.norlatix.common.R.id.button2).performClick();

        // The first face check of the eID asks the user to authorize it.
        waitFor(() -> ShadowDialog.getLatestDialog() != guide && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != guide);
        assertFalse(page.isFinishing());
    }

    @Test
    public void idCardTagIsReadAndDecodedForTheEid() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        Intent intent = openEntry("id=norlatix.idNfc&carrierSn=CSN1&processId=N0", NfcIDActivity.class);
        ActivityController<NfcIDActivity> controller = Robolectric.buildActivity(NfcIDActivity.class, intent).setup();
        NfcIDActivity page = controller.get();
        // The page opens a read process and holds the server's process id (not the entry's) before it takes a card.
        waitFor(() -> recorded("idCardReadOpened") && !"N0".equals(Session2.getInstance().getAccountId()));

        // The user holds the ID card (an ISO-DEP tag) against the phone.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{0x11, 0x22, 0x33, 0x44}),
                ClassParameter.from(int[].class, new int[]{TagTechnology.ISO_DEP}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 1L));
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));

        waitFor(() -> page.isFinishing());
        assertTrue(recorded("idCardRead"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("suc", shadowOf(page).getResultIntent().getStringExtra("status"));
    }
}
