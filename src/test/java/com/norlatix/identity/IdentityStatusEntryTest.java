/*
 * Checks that the identity-status deeplink, handed to the app's entry activity as a VIEW intent,
 * ends in a started page whose url extra names the identity centre and carries the caller's miref
 * over unchanged.
 */
package com.norlatix.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.norlatix.money.WalletJobTest;
import com.norlatix.wallet.ui.AppEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The identity centre from its start, the wallet deeplink
 * norlatix://walletapp?id=norlatix.identityStatus: the entry opens the centre's page with the
 * caller's miref.
 */
public class IdentityStatusEntryTest extends WalletJobTest {

    @Test
    public void entryOpensTheIdentityCentrePage() {
        // The deeplink sets needLogin=false and miref=settings; the settings value must reappear
        // as the miref parameter of the started page's url.
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("norlatix://walletapp?needLogin=false&id=norlatix.identityStatus&miref=settings"))).setup().get();
        // Running the main looper's queued work lets the entry start its page before the started
        // intent is read back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(entry.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals("https://app.wallet.example?id=norlatix.identityCenter&miref=settings", page.getStringExtra("url"));
    }
}
