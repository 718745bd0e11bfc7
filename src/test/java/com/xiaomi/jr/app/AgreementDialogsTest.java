/*
 * Launches MiFinanceActivity from the package's launch intent, after StartApi has published a
 * changed agreement, and finds the dialogs by fragment tag ("agreement", "agreement-retention").
 * In the first-run case under ProductApp, the dialogs are taken as the latest one shown. The
 * server answers off the main thread, so waitForDialog and the consent check poll while idling the
 * main looper. The consent is checked by scanning the backend's "anonymous" records for an
 * agreement_confirm entry.
 */
package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xiaomi.jr.scaffold.ActivityStack;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.cta.CtaStore;
import backend.AppTestBase;
import backend.Backend;
import backend.StartApi;

/**
 * Agreement dialogs of the start: a returning user whose agreements changed on the server is
 * asked at the splash (AgreementUpdateManager, registered at start) and the consent is sent back;
 * refusing twice ends the app. On the first run, refusing the consent dialog brings the retention
 * dialog, which can still agree.
 */
public class AgreementDialogsTest extends AppTestBase {

    /**
     * Builds through create, start and resume, then gives the window focus as a real launch would.
     */
    private static MiFinanceActivity launch() {
        // A fresh start: no screen of an earlier test stays in the process-wide stack.
        ActivityStack.getInstance().getActivities().clear();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MiFinanceActivity> controller = Robolectric.buildActivity(MiFinanceActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Runs the main looper (the server answers on another thread) until the dialog under tag shows. */
    private static Dialog waitForDialog(MiFinanceActivity home, String tag) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 50 ms real sleep; if the dialog never
        // shows, it fails with an AssertionError naming the tag.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            DialogFragment fragment = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment can exist before its dialog is created or shown, so all three are
            // checked.
            if (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing()) {
                return fragment.getDialog();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + tag);
    }

    private static void publish(Application app) {
        // Product code and agreement id come from the app's own resources, so the published
        // agreement is the one the app asks about.
        StartApi.publishAgreement(app.getString(R.string.agreement_product_code), app.getString(R.string.agreement_id),
                "Privacy Policy", "https://finance.example/privacy_v2.html", "Bills are now kept for five years.");
    }

    @Test
    public void changedAgreementsAreAskedForAndTheConsentIsSent() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        publish(app);
        // The update dialog's message must carry both the agreement title and its change note.
        Dialog update = waitForDialog(launch(), "agreement");
        String text = ((TextView) update.findViewById(R.id.message)).getText().toString();
        assertTrue(text.contains("Privacy Policy"));
        assertTrue(text.contains("five years"));

        // button1 agrees; the confirmation reaches the backend asynchronously, hence the polling
        // loop.
        update.findViewById(R.id.button1).performClick();
        String confirmed = null;
        for (int i = 0; i < 100 && confirmed == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (Map<String, Object> record : Backend.records("anonymous")) {
                // If several agreement_confirm records exist, the last one scanned wins.
                if ("agreement_confirm".equals(record.get("type"))) {
                    confirmed = (String) record.get("agreementId");
                }
            }
        }
        // The sent id must be the published one.
        assertEquals(app.getString(R.string.agreement_id), confirmed);
    }

    @Test
    public void refusingChangedAgreementsTwiceEndsTheApp() throws InterruptedException {
        publish(RuntimeEnvironment.getApplication());
        MiFinanceActivity home = launch();
        // button2 refuses; the first refusal brings the retention dialog, and refusing there
        // finishes the home.
        waitForDialog(home, "agreement").findViewById(R.id.button2).performClick();
        Dialog retention = waitForDialog(home, "agreement-retention");
        retention.findViewById(R.id.button2).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    @Config(application = ProductApp.class)
    public void refusingTheFirstConsentOffersItAgain() {
        // Nothing is published here; after 3 s of looper time the latest dialog is the first-run
        // consent.
        launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog retention = ShadowDialog.getLatestDialog();
        assertNotNull(retention);
        // The retention must be a new dialog, and the consent must not pass by refusing.
        assertTrue(retention != consent && retention.isShowing());
        assertFalse(CtaStore.isPassed());

        // button1 on the retention agrees, and the consent counts as passed at once, without
        // idling.
        retention.findViewById(R.id.button1).performClick();
        assertTrue(CtaStore.isPassed());
    }
}
