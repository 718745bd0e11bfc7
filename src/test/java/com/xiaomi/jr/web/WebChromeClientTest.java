/*
 * Exercises the WebChromeClient that the web container installs on its WebView, reached through
 * Robolectric's WebView shadow. PageRequest plays a page's permission request and records whether
 * it was granted or denied. ImageInput and PickInput describe a page's file input for
 * onShowFileChooser. Each test starts the app, initializes PermissionManager with the application,
 * grants Android permissions through the shadow application and opens a page in LinkableActivity
 * via WebContainerTest.open. It then drives the client and idles the main looper so posted work
 * finishes before asserting.
 */
package com.xiaomi.jr.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: the container's chrome client answers a page's requests for the camera and microphone,
 * for trusted pages only, and its file chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientTest {
    /**
     * A PermissionRequest whose origin the test chooses and which always asks for video capture
     * only; grant stores the resources passed and deny sets a flag, so each answer can be
     * asserted.
     */
    static class PageRequest extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        PageRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    @Test
    public void trustedPageGetsCameraOnceGrantedUntrustedIsDenied() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        // What the app's own start (app.app.MiFiAppLifecycleImpl) adds: the permission requests' context.
        PermissionManager.init(RuntimeEnvironment.getApplication());
        // Camera and microphone are already held by the app, so the client can answer the trusted
        // page without asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LinkableActivity activity = WebContainerTest.open("https://m.portal.example/video.html");
        WebChromeClient client = shadowOf(activity.getWebFragment().getWebView()).getWebChromeClient();

        PageRequest trusted = new PageRequest("https://m.portal.example/");
        client.onPermissionRequest(trusted);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the requested resource, video capture, is granted, even though the microphone
        // permission is held too.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, trusted.granted);

        PageRequest untrusted = new PageRequest("https://pages.evil.test/");
        // No looper idle follows, so the untrusted origin is denied synchronously inside
        // onPermissionRequest.
        client.onPermissionRequest(untrusted);
        assertNull(untrusted.granted);
        assertTrue(untrusted.denied);
    }

    /**
     * Describes a single-file image input with capture enabled; title, filename hint and intent
     * are all left null.
     */
    static class ImageInput extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return true;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }

    /** The upload page in the container, the app started as its start does. */
    private static LinkableActivity openUploadPage() {
        // The app and PermissionManager are started before the page opens, so the container's
        // chrome client can ask for permissions when a test drives it.
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        PermissionManager.init(RuntimeEnvironment.getApplication());
        return WebContainerTest.open("https://m.portal.example/upload.html");
    }

    @Test
    public void pagesCaptureInputTakesAPhotoOnceTheCameraIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        LinkableActivity activity = openUploadPage();
        WebView webView = activity.getWebFragment().getWebView();
        Uri[][] chosen = new Uri[1][];
        // true means the container takes the request over; the callback writes the Uris into a
        // one-slot array because a lambda cannot assign a local variable.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, new ImageInput()));
        shadowOf(Looper.getMainLooper()).idle();

        // The camera intent is started for result from the activity; its EXTRA_OUTPUT is where the
        // photo goes, and that same Uri must reach the page.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result is RESULT_OK with no data intent, so the page's file can only come from the
        // EXTRA_OUTPUT Uri.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }

    /** An input of the given type that asks for no capture. */
    static class PickInput extends ImageInput {
        private final String type;

        PickInput(String type) {
            this.type = type;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{type};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }
    }

    @Test
    public void pagesVideoInputOffersTheGallerysVideos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        LinkableActivity activity = openUploadPage();
        WebView webView = activity.getWebFragment().getWebView();
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, new PickInput("video/*")));
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery.getData());
    }

    @Test
    public void anInputTheContainerLeavesToTheBrowserIsNotAnsweredAgainLater() {
        LinkableActivity activity = openUploadPage();
        WebView webView = activity.getWebFragment().getWebView();
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        boolean[] answered = {false};
        // false hands the PDF request back to the web view, so the container must never call this
        // callback.
        assertFalse(client.onShowFileChooser(webView, uris -> answered[0] = true, new PickInput("application/pdf")));

        // The browser answers that request itself; the next one must not answer it again.
        client.onShowFileChooser(webView, uris -> { }, new ImageInput());
        // The flag stays false only if handling the second request did not reach the first
        // request's callback.
        assertFalse(answered[0]);
    }
}
