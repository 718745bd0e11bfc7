package com.norlatix.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norlatix.authority.ui.VerifyFpFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Payment authority (norlatix.authority) as the bind-card screens enter it for a trade: a user
 * bound for fingerprint pay touches the sensor, the server accepts the pass signed by the bound key,
 * and the caller gets RESULT_OK.
 */
public class AuthorityTest extends FingerprintJobTest {

    @Test
    public void aTouchAuthorizesTheTrade() throws InterruptedException {
        bind("42");
        Activity sheet = touchToAuthorize("P1");
        waitFor(sheet::isFinishing);
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals(1, records("42", "fingerprintPass").size());
    }

    /** The device's key was made anew after binding: its pass is refused, the password asked. */
    @Test
    public void aPassNotSignedByTheBoundKeyIsRefused() throws InterruptedException {
        bind("42");
        newTeeKey("42");
        Activity sheet = touchToAuthorize(startProcess("PAY"));
        waitFor(() -> "fingerprint pay pass invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fingerprint pay pass invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(InputPasswordFragment.class.getName(), ((BottomSheetActivity) sheet)
                .getSupportFragmentManager().getFragments().get(0).getClass().getName());
        assertAllShown(sheet);
        assertFalse(sheet.isFinishing());
        assertTrue(records("42", "fingerprintPass").isEmpty());
    }

    /** Enters the authority for trade T1 of the process and touches the sensor on its sheet. */
    private Activity touchToAuthorize(String processId) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("canUseFinger", true);
        args.putString("tradeId", "T1");
        args.putString("processId", processId);
        EntryManager.getInstance().enterByIdFromActivity("norlatix.authority", caller, args, 23);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(BottomSheetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(VerifyFpFragment.class.getName(), started.intent.getStringExtra("fragment"));

        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, started.intent).setup().visible().get();
        assertAllShown(sheet);
        sensor.authenticationSucceeds();
        return sheet;
    }
}
