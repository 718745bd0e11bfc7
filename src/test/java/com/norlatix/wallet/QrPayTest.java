/*
 * Checks that a payment QR link, sent as a VIEW intent limited to the app's own package, resolves
 * to QrWebEntryActivity. A link that the entry accepts starts a page carrying the link; a refused
 * one starts nothing. In both cases the entry finishes.
 */
package com.norlatix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.norlatix.money.WalletJobTest;
import com.norlatix.wallet.ui.QrWebEntryActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * QR pay: a scanned payment QR link (the UnionPay QR host, or the merchant's pay page) opens
 * QrWebEntryActivity, which signs the user in and opens the link's pay page; other links stop.
 */
public class QrPayTest extends WalletJobTest {

    /**
     * The link must resolve to QrWebEntryActivity through the app's manifest before it is built,
     * so a filter that stops matching fails here. Idling runs the entry's posted work before the
     * caller looks at started activities.
     */
    private static Activity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(info);
        assertEquals(QrWebEntryActivity.class.getName(), info.activityInfo.name);
        Activity entry = Robolectric.buildActivity(QrWebEntryActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void aPaymentQrLinkOpensItsPayPage() {
        String link = "https://trade.shop.example/merchant/h5pay/paying?orderId=o-9";
        Activity entry = open(link);
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertNotNull(page);
        // The link may arrive as the page's data or as its "url" extra. The failure message shows
        // both.
        assertTrue(String.valueOf(page.getExtras()) + page.getDataString(),
                link.equals(page.getDataString()) || link.equals(page.getStringExtra("url")));
        assertTrue(entry.isFinishing());

        // This link also resolves to the entry, but nothing is started for it, and the entry still
        // finishes.
        Activity refused = open("https://qr.95516.com/48690000/not-a-code");
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());
    }
}
