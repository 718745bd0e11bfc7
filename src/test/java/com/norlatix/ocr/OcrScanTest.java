/*
 * Checks that the card-number scanner entry closes itself when the recognition engine cannot
 * start. The test starts the wallet and polls until the `norlatix.ocr` module has registered, then
 * grants the camera permission. It enters the module from a plain activity with request code 27
 * and builds the full-screen scanner page from the intent it started. Once the main looper is
 * idle, the page must have shown the camera-failure toast and be finishing.
 */
package com.norlatix.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.AppTestBase;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.FullScreenActivity;
import com.norlatix.wallet.WalletApp;
import extension.ExtensionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning a card number (norlatix.ocr, as the bind-card page enters it with request 27): the
 * scanner page opens over the camera, and without a licence for the card recognition engine it
 * tells the user that scanning failed and closes.
 */
public class OcrScanTest extends AppTestBase {

    @Test
    public void scannerStopsWithoutEngineLicence() throws InterruptedException {
        WalletApp.get(RuntimeEnvironment.getApplication()).onCreate();
        // Polls at most 250 times with 20 ms sleeps, about five seconds, idling the main looper so
        // posted registration work runs. The loop stops as soon as the module is present.
        for (int i = 0; i < 250 && ExtensionManager.getInstance().getModule("norlatix.ocr") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With the camera permission granted, the scanner goes past its permission check and tries
        // to start the engine.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity bindCardPage = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.ocr", bindCardPage, null, 27));
        ShadowActivity.IntentForResult started = shadowOf(bindCardPage).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FullScreenActivity.class.getName(), started.intent.getComponent().getClassName());
        // The entry keeps the caller's request code, so the scanner's result reaches the page that
        // asked.
        assertEquals(27, started.requestCode);

        FullScreenActivity scanner = Robolectric.buildActivity(FullScreenActivity.class, started.intent).setup().get();
        // The engine failure is handled in posted work, so the looper must idle before the toast
        // and finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.norlatix_camera_open_failed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }
}
