package com.jalvirex.account.v4.mobile.account.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.mobile.account.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

public class VideoRecordTest extends AppTestBase {
    @Test
    public void recordingStartsOnTheFrontCameraAndItsEndOpensThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page needs both grants and mounted external storage before it will record to its
        // file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        Intent intent = new Intent(app, RecordVideoActivity.class).putExtra("moduleName", "open")
                .putExtra("longestTime", 1).putExtra("shortestTime", 1).putExtra("readString", "I agree.");
        RecordVideoActivity page = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        assertEquals("I agree.", ((android.widget.TextView) page.findViewById(R.id.fxc_kh_single_video_notice_text)).getText().toString());
        SurfaceView surface = page.findViewById(R.id.fxc_kh_single_video_surfaceview);
        // The fake surface holder does not report a surface by itself, so each registered callback
        // is called by hand. This is what makes the page open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The page is expected to open camera id 1, which the test name treats as the front
        // camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        page.findViewById(R.id.fxc_kh_single_video_record).performClick();
        // The recorder is private, so it is read by reflection to check that its shadow is
        // recording.
        ShadowMediaRecorder recorder = shadowOf(getRecorder(page));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        // At the longest time the recording stops by itself and the preview opens.
        Intent preview = null;
        // Up to 300 rounds of 10 ms, so about three seconds, each idling the main looper so the
        // timed stop and the start of the preview can run.
        for (int i = 0; i < 300 && preview == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("video_length", 0));
        assertEquals("open", preview.getStringExtra("moduleName"));
        // Only the end of the path is fixed, because the storage root in front of it differs by
        // environment.
        assertTrue(preview.getStringExtra("fileName").endsWith("/thinkive/openaccount/openAccount.mp4"));
    }

    private static android.media.MediaRecorder getRecorder(RecordVideoActivity page) throws Exception {
        java.lang.reflect.Field field = RecordVideoActivity.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        return (android.media.MediaRecorder) field.get(page);
    }

    @Test
    public void previewUploadSendsTheVideoToTheOpeningModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "openAccount.mp4");
        byte[] content = "video-bytes".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(content);
        }
        // A frame at time 1 lets the preview build its thumbnail from the file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        List<AppMessage> received = new ArrayList<>();
        // Every message sent to the "open" module is recorded in the list.
        MessageManager.getInstance(app).registerModule("open", received::add);

        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("fileName", video.getPath())
                .putExtra("moduleName", "open").putExtra("start_time", "2024-05-01 10:00:00").putExtra("video_length", 12);
        PreviewVideoActivity page = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        page.findViewById(R.id.fxc_kh_single_video_upload).performClick();
        // Polls with the same three-second bound as above until the upload message has been
        // delivered.
        for (int i = 0; i < 300 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
        // Message id 60031 carries error_no "0", the length given in the intent, and the file as a
        // base64 data URI.
        assertEquals(60031, received.get(0).getMsgId());
        assertEquals("0", received.get(0).getContent().getString("error_no"));
        assertEquals(12, received.get(0).getContent().getInt("video_length"));
        // NO_WRAP keeps the base64 text on one line, so the expected string matches without line
        // breaks.
        assertEquals("data:video/mp4;base64," + Base64.encodeToString(content, Base64.NO_WRAP),
                received.get(0).getContent().getString("videoBase64"));
        assertTrue(page.isFinishing());
        // After a successful upload the preview finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aVideoWithoutAFrameForTheThumbnailStillOpensThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "openAccount.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("video-bytes".getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(app, PreviewVideoActivity.class).putExtra("fileName", video.getPath())
                .putExtra("moduleName", "open").putExtra("start_time", "2024-05-01 10:00:00").putExtra("video_length", 12);
        // No frame is added for this file. visible() attaches the window, which isShown needs
        // before it can return true.
        PreviewVideoActivity page = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A missing thumbnail must not close the preview, and the upload button stays shown.
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.fxc_kh_single_video_upload).isShown());
    }
}
