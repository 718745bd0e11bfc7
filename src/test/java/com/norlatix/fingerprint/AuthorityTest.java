package com.norlatix.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norlatix.authority.ui.VerifyFpFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.ui.BottomSheetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Payment authority (norlatix.authority) as the bind-card screens enter it for a trade: a user
 * bound for fingerprint pay touches the sensor, the server accepts the signed pass, and the caller
 * gets RESULT_OK.
 */
public class AuthorityTest extends FingerprintJobTest {

    @Test
    public void aTouchAuthorizesTheTrade() throws InterruptedException {
        bind("42");
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("canUseFinger", true);
        args.putString("tradeId", "T1");
        args.putString("processId", "P1");
        EntryManager.getInstance().enterByIdFromActivity("norlatix.authority", caller, args, 23);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(BottomSheetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(VerifyFpFragment.class.getName(), started.intent.getStringExtra("fragment"));

        Activity sheet = Robolectric.buildActivity(BottomSheetActivity.class, started.intent).setup().visible().get();
        sensor.authenticationSucceeds();
        waitFor(sheet::isFinishing);
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
    }
}
