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
        // What the app's start has yet to do (see README): the permission requests' context.
        PermissionManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LinkableActivity activity = WebContainerTest.open("https://m.portal.example/video.html");
        WebChromeClient client = shadowOf(activity.getWebFragment().getWebView()).getWebChromeClient();

        PageRequest trusted = new PageRequest("https://m.portal.example/");
        client.onPermissionRequest(trusted);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, trusted.granted);

        PageRequest untrusted = new PageRequest("https://pages.evil.test/");
        client.onPermissionRequest(untrusted);
        assertNull(untrusted.granted);
        assertTrue(untrusted.denied);
    }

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

    @Test
    public void pagesCaptureInputTakesAPhotoOnceTheCameraIsGranted() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        PermissionManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        LinkableActivity activity = WebContainerTest.open("https://m.portal.example/upload.html");
        WebView webView = activity.getWebFragment().getWebView();
        Uri[][] chosen = new Uri[1][];
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, new ImageInput()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }

    static class VideoInput extends ImageInput {
        @Override
        public String[] getAcceptTypes() {
            return new String[]{"video/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }
    }

    @Test
    public void pagesVideoInputOffersTheGallerysVideos() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        PermissionManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        LinkableActivity activity = WebContainerTest.open("https://m.portal.example/upload.html");
        WebView webView = activity.getWebFragment().getWebView();
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, new VideoInput()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery.getData());
    }

    static class DocumentInput extends ImageInput {
        @Override
        public String[] getAcceptTypes() {
            return new String[]{"application/pdf"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }
    }

    @Test
    public void anInputTheContainerLeavesToTheBrowserIsNotAnsweredAgainLater() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        PermissionManager.init(RuntimeEnvironment.getApplication());
        LinkableActivity activity = WebContainerTest.open("https://m.portal.example/upload.html");
        WebView webView = activity.getWebFragment().getWebView();
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        boolean[] answered = {false};
        assertFalse(client.onShowFileChooser(webView, uris -> answered[0] = true, new DocumentInput()));

        // The browser answers that request itself; the next one must not answer it again.
        client.onShowFileChooser(webView, uris -> { }, new ImageInput());
        assertFalse(answered[0]);
    }
}
