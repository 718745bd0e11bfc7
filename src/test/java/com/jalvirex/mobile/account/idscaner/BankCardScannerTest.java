/*
 * Starts the bank card scanner with an app key and waits for the engine licence check to be
 * refused. It then checks the error dialog's text, that the backend recorded a cardEngineLicence
 * request carrying that key, and that the scanner finishes only once the dialog's negative button
 * is pressed.
 */
package com.jalvirex.mobile.account.idscaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.AppTestBase;
import backend.Backend;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BankCardScannerTest extends AppTestBase {
    @Test
    public void scannerStopsAtTheEngineLicenceCheckAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TkBankScannerActivity.class)
                .putExtra(TkBankScannerBaseActivity.EXTRA_KEY_APP_KEY, "key-of-the-app");
        TkBankScannerActivity scanner = Robolectric.buildActivity(TkBankScannerActivity.class, intent).setup().get();
        // Polls up to 200 times, 10 ms apart (about 2 s), running posted main-looper tasks each
        // round until a dialog exists. If none ever appears, the cast below yields null and the
        // test fails at findViewById.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error 102", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        String appId = RuntimeEnvironment.getApplication().getPackageName();
        // The backend keeps records per package name, and the first one is the licence request.
        Map<String, Object> asked = Backend.records(appId).get(0);
        assertEquals("cardEngineLicence", asked.get("type"));
        assertEquals("key-of-the-app", asked.get("appKey"));
        // While the refusal is showing, the scanner stays open; only the button press below closes
        // it.
        assertFalse(scanner.isFinishing());
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
    }
}
