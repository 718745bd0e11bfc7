package com.norlatix.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.util.MiuiUtils;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.fingerprint.ui.BindFingerprintConfirmFragment;
import com.norlatix.fingerprint.ui.BindFingerprintFragment;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

import fingerprint.FingerprintHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Bind fingerprint pay (norlatix.bindFingerprint, as the settings switch enters it) on a MIUI
 * phone with one enrolled finger: the user confirms, the bind process registers the device's TEE
 * key (api/fingerprint/reg), the pay password is checked, and the user key is bound
 * (api/fingerprint/bind); the app keeps the bind id the server gave.
 */
public class BindFingerprintTest extends FingerprintJobTest {
    private final boolean miui = ReflectionHelpers.getStaticField(MiuiUtils.class, "isMiui");

    @After
    public void restoreBuild() {
        ReflectionHelpers.setStaticField(MiuiUtils.class, "isMiui", miui);
    }

    private static ShadowActivity.IntentForResult nextPage(Activity from, Class<?> page, Class<?> fragment)
            throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        assertEquals(fragment.getName(), started.intent.getStringExtra("fragment"));
        return started;
    }

    @Test
    public void confirmedBindRegistersTheDeviceAndBindsAfterThePayPassword() throws InterruptedException {
        // The entry is offered on MIUI only; this phone is one.
        ReflectionHelpers.setStaticField(MiuiUtils.class, "isMiui", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        payPassword("42", "135790");
        Intent intent = openEntry("id=norlatix.bindFingerprint&miref=norlatix_settings", TranslucentActivity.class);
        assertEquals(BindFingerprintConfirmFragment.class.getName(), intent.getStringExtra("fragment"));
        Activity confirm = Robolectric.buildActivity(TranslucentActivity.class, intent).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.norlatix.common.R.id.button2).performClick();
        ShadowActivity.IntentForResult bindStep = nextPage(confirm, TranslucentActivity.class, BindFingerprintFragment.class);
        Activity bind = Robolectric.buildActivity(TranslucentActivity.class, bindStep.intent).setup().get();

        // The device is registered in the bind process, then the pay password is asked for.
        ShadowActivity.IntentForResult passwordStep = nextPage(bind, BottomSheetActivity.class, InputPasswordFragment.class);
        Activity password = Robolectric.buildActivity(BottomSheetActivity.class, passwordStep.intent).setup().visible().get();
        assertAllShown(password);
        type(password, "135790");
        waitFor(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        shadowOf(bind).receiveResult(passwordStep.intent, Activity.RESULT_OK, shadowOf(password).getResultIntent());

        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The server binds only a device registered before; the app keeps the bind id it gave.
        String bindId = serverFingerBindId("42");
        assertNotNull(bindId);
        assertEquals(bindId, FingerprintHelper.getBindId(app, "42"));
        shadowOf(confirm).receiveResult(bindStep.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }
}
