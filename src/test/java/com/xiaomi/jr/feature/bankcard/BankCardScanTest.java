/*
 * Follows one bank-card scan from the page call to the page callback across three screens. The
 * bridge call opens the source sheet with the partner id and a process id; tapping camera on the
 * sheet starts the camera screen. The test plays the camera's part by saving a small JPEG and
 * handing its path back. The sheet then uploads the photo, which is checked in the backend
 * records, and finishes with a scan response. That result is then handed to the page, whose
 * callback must mention the process id. The waits rely on await, which spins the main looper
 * because much of the work is posted.
 */
package com.xiaomi.jr.feature.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;
import com.xiaomi.jr.scaffold.LinkableActivity;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.Backend;

/**
 * Job: a page scans a bank card (BankCard.scanBankCard): the server opens a scan process, the
 * source sheet takes a photo through the camera screen and uploads it encrypted under that
 * process, and the page's callback gets the scan result.
 */
public class BankCardScanTest extends AppTestBase {
    private static final String PAGE = "https://m.portal.example/index.html";

    @Test
    public void aPageScansABankCardWithTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App startup runs first so the page's bridge and features are in place.
        new MiFiAppLifecycleImpl(app).onCreate();
        LinkableActivity page = Robolectric.buildActivity(LinkableActivity.class,
                new Intent(app, LinkableActivity.class).putExtra("url", PAGE)).setup().get();
        WebView webView = page.getWebFragment().getWebView();
        FeatureInvoker bridge = (FeatureInvoker) shadowOf(webView).getJavascriptInterface(FeatureInvoker.JS_NAME);

        // The sign, data and pass values are only carried through; the test checks partnerId and
        // processId.
        bridge.invoke("BankCard", "scanBankCard", "{\"partnerId\":\"p7\",\"sign\":\"s\",\"data\":\"d\",\"pass\":\"k\"}", "onScan");
        Intent[] opened = new Intent[1];
        // The intent is captured through a one-slot array because the lambda can only read
        // effectively final locals.
        await(() -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(BankCardSelectSourceActivity.class.getName(), opened[0].getComponent().getClassName());
        // The partner id from the call is passed on to the sheet unchanged.
        assertEquals("p7", opened[0].getStringExtra("partnerId"));

        // The camera is granted before the tap so the sheet goes straight to the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BankCardSelectSourceActivity sheet = Robolectric.buildActivity(BankCardSelectSourceActivity.class, opened[0]).setup().get();
        sheet.findViewById(R.id.camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(sheet).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // The camera screen answers with the photo it saved.
        File photo = new File(app.getCacheDir(), "card.bankcard");
        // A blank 96 by 60 bitmap is enough; only the file at the path is needed.
        BitmapUtils.saveBitmapAsJpeg(Bitmap.createBitmap(96, 60, Bitmap.Config.ARGB_8888), photo.getAbsolutePath());
        shadowOf(sheet).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("bankcard_image_path", photo.getAbsolutePath()));
        // The sheet finishes only after the upload, so this waits for it.
        await(sheet::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        BankcardScanResponse scan = shadowOf(sheet).getResultIntent().getParcelableExtra("bankcard_scan_response");
        assertNotNull(scan);
        // The response must belong to the process the sheet was opened for.
        assertEquals(opened[0].getStringExtra("processId"), scan.getProcessId());
        // The last record stored under anonymous is the photo upload.
        Map<String, Object> upload = Backend.records("anonymous").get(Backend.records("anonymous").size() - 1);
        assertEquals("bankcard_scan", upload.get("type"));
        // Only that bankcardPic is a non-empty string inside the uploaded JSON is checked, not its
        // content.
        assertTrue("the photo goes up encrypted", new JSONObject((String) upload.get("data")).getString("bankcardPic").length() > 0);

        // The sheet's result is handed to the page by hand, as the system would on return.
        shadowOf(page).receiveResult(opened[0], Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        await(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        // Failing prints the evaluated script, which must contain the process id.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript().contains(scan.getProcessId()));
    }

    /**
     * Checks the condition first, then polls every 20 ms with looper idling for up to 10 s; on
     * timeout it just returns, so the caller's asserts report the failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
