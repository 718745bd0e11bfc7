/*
 * Drives the ID card page through the scanner and back, then through an upload to the backend's
 * upload_ocr URL. The page starts the scanner on setup. The photo comes back either as the
 * scanner's result intent or, after the page is recreated, through the ImageState singleton. The
 * page saves it as userId_imgType.jpg and, on the upload button, posts it. The tests poll the
 * backend's per-user records and the tips text because both arrive asynchronously.
 */
package com.jalvirex.mobile.account.idscaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalvirex.mobile.account.idscaner.R;
import com.jalvirex.mobile.account.idscaner.TkIDScannerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import backend.AppTestBase;
import backend.Backend;
import com.jalvirex.mobile.account.idscaner.ImageState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class IdCardScanTest extends AppTestBase {
    /** Confirms the photo on the page and returns what the server recorded of the user's uploads, once there. */
    private static List<Map<String, Object>> upload(Activity page, String userId) throws InterruptedException {
        page.findViewById(R.id.fxc_kh_takephoto_btn_upload).performClick();
        List<Map<String, Object>> records = Backend.records(userId);
        // Waits up to 500 rounds of 10 ms (about 5 s), idling the main looper each round. If
        // nothing is recorded in that time, the list comes back empty and the callers' size checks
        // fail.
        for (int i = 0; i < 500 && records.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            records = Backend.records(userId);
        }
        return records;
    }

    @Test
    public void photoPickedInTheScannerIsShownAndSentToTheServerToBeRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission and mounted external storage are in place before the page is built,
        // since its setup starts the scanner at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        // The imgType "4" reaches the scanner as ORIENTATION_ID and, with userId "u1", names the
        // saved file u1_4.jpg.
        Intent intent = new Intent(app, TKIDScannerMainActivity.class).putExtra("imgType", "4")
                .putExtra("userId", "u1").putExtra("moduleName", "open").putExtra("action", "phone")
                .putExtra("url", server + "openaccount/upload_ocr");
        TKIDScannerMainActivity page = Robolectric.buildActivity(TKIDScannerMainActivity.class, intent).setup().get();
        // setup() alone has already launched the scanner, so no click is needed to get its intent.
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(TkIDScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("4", scan.getStringExtra(TkIDScannerActivity.ORIENTATION_ID));

        // The scanner opens the album at once ("phone"); the user picks a photo of the card.
        TkIDScannerActivity scanner = Robolectric.buildActivity(TkIDScannerActivity.class, scan).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a 320×200 solid-colour JPEG at quality 90 into the cache directory to serve as
        // the picked photo.
        File photo = new File(app.getCacheDir(), "card.jpg");
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick answers with a file Uri, and the scanner finishes with RESULT_OK straight away.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Back on the page the photo is shown; confirming uploads it to be read on the server.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // The folder comes from the scan intent's EXTRA_KEY_IMAGE_FOLDER; the name joins userId
        // and imgType: "u1" and "4" give u1_4.jpg.
        File saved = new File(scan.getStringExtra(TkIDScannerActivity.EXTRA_KEY_IMAGE_FOLDER), "u1_4.jpg");
        assertTrue(saved.exists());
        List<Map<String, Object>> records = upload(page, "u1");
        assertEquals(1, records.size());
        // An imgType of "4" is uploaded as the "idfrontimg" side.
        assertEquals("idfrontimg", records.get(0).get("side"));
        // Hex SHA-256 of the saved file, two lowercase digits per byte. Matching the backend's
        // record shows the uploaded bytes are exactly the saved file.
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(saved.toPath()))) {
            sha.append(String.format("%02x", b));
        }
        assertEquals(sha.toString(), records.get(0).get("sha256"));

        // The stand-in server cannot read cards: its answer is shown and the page stays for a retake.
        TextView tips = page.findViewById(R.id.fxc_kh_toast_tips);
        // The failure text arrives after the upload's answer, so this polls up to about 5 s for
        // it.
        for (int i = 0; i < 500 && !tips.getText().toString().contains("识别失败"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("身份证识别失败,请重新拍摄", tips.getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPageRecreatedWhileTheScannerIsOpenStillUploadsTheSideItAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(app, TKIDScannerMainActivity.class).putExtra("imgType", "4")
                .putExtra("userId", "u2").putExtra("moduleName", "open").putExtra("action", "phone")
                .putExtra("url", server + "openaccount/upload_ocr");
        // The controller is kept so that the same page can be recreated below.
        ActivityController<TKIDScannerMainActivity> controller = Robolectric.buildActivity(TKIDScannerMainActivity.class, intent).setup();
        // Before recreation, the scanner was asked for side "4"; the test checks this side
        // survives on the new instance.
        assertEquals("4", shadowOf(controller.get()).getNextStartedActivity().getStringExtra(TkIDScannerActivity.ORIENTATION_ID));

        // The page is recreated (e.g. rotated) while the scanner is open; then the photo comes back.
        TKIDScannerMainActivity page = controller.recreate().get();
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Here the photo reaches the page through the ImageState singleton, and onActivityResult
        // is called directly with request code 100 and an empty intent.
        ImageState.getImageState().setImageBytes(jpeg.toByteArray());
        page.onActivityResult(100, Activity.RESULT_OK, new Intent());
        List<Map<String, Object>> records = upload(page, "u2");
        assertEquals(1, records.size());
        // The recreated page still uploads "idfrontimg", so imgType is kept across recreation.
        assertEquals("idfrontimg", records.get(0).get("side"));
    }
}
