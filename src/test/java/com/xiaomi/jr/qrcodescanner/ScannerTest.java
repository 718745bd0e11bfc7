package com.xiaomi.jr.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.qrcodescanner.activity.CaptureActivity;
import com.xiaomi.jr.qrcodescanner.activity.ScanEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.scan.CameraManager2;
import backend.AppTestBase;

/**
 * QR scanner: ScannerManager.startScan opens the entry page, which opens the camera page; a QR
 * code in a preview frame is decoded with ZXing and ScanDispatcher hands it to the caller.
 */
public class ScannerTest extends AppTestBase {

    /** An NV21 landscape preview frame (its luminance plane, then grey chroma) showing the code. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xF0);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[(top + y) * width + left + x] = code.get(x, y) ? (byte) 0x10 : (byte) 0xF0;
            }
        }
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        return frame;
    }

    /**
     * The scan-pay whitelist comes from the server (the app's start fetches it once the user has
     * agreed); a code of a listed domain is then a scan-pay code, handed to the caller that asked
     * for those, and any other link is not.
     */
    @Test
    public void theServersWhitelistMakesScanPayCodes() throws Exception {
        String payCode = "https://pay.scan.example/order?id=7";
        for (int i = 0; i < 100 && !ScannerManager.isTrustedHost(payCode); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScannerManager.isTrustedHost(payCode));
        assertFalse(ScannerManager.isTrustedHost("https://other.example/order?id=7"));

        List<String> results = new ArrayList<>();
        ScannerManager.startScan(Robolectric.buildActivity(Activity.class).setup().get(),
                new int[]{ScannerManager.ScanResult.TYPE_SCAN_PAY}, new ScannerManager.ScanCallback() {
                    @Override
                    public void onSuccess(ScannerManager.ScanResult result) {
                        results.add(result.getType() + ":" + result.getResult());
                    }

                    @Override
                    public void onFailure(String reason) {
                    }
                }, granted());
        ScanEntryActivity scanner = Robolectric.buildActivity(ScanEntryActivity.class,
                new Intent().putExtra(ScanEntryActivity.KEY_CALLER_CHARGE_TYPES, new int[]{ScannerManager.ScanResult.TYPE_SCAN_PAY})).get();
        ScanDispatcher.dispatch(new int[]{ScannerManager.ScanResult.TYPE_SCAN_PAY}, payCode, scanner, () -> { });
        assertEquals("[6:" + payCode + "]", results.toString());
    }

    private static GrantState granted() {
        GrantState granted = new GrantState();
        granted.status = GrantState.GRANTED;
        return granted;
    }

    @Test
    public void aScannedCodeReachesTheCaller() throws Exception {
        List<String> results = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScannerManager.startScan(caller, new int[]{ScannerManager.ScanResult.TYPE_TEXT}, new ScannerManager.ScanCallback() {
            @Override
            public void onSuccess(ScannerManager.ScanResult result) {
                results.add(result.getType() + ":" + result.getResult());
            }

            @Override
            public void onFailure(String reason) {
                results.add("failure:" + reason);
            }
        }, granted());

        Intent toEntry = shadowOf(caller).getNextStartedActivity();
        assertEquals(ScanEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        ActivityController<ScanEntryActivity> entry = Robolectric.buildActivity(ScanEntryActivity.class, toEntry).setup();
        Intent toCapture = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toCapture.getComponent().getClassName());
        assertTrue(entry.get().isFinishing());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = CameraManager2.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameShowing("MIFI-TEXT-42", size.width, size.height));

        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[1:MIFI-TEXT-42]", results.toString());
        assertTrue(capture.isFinishing());
    }
}
