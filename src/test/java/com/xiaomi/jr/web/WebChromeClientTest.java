package com.xiaomi.jr.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the container's chrome client answers a page's requests for the camera and microphone,
 * for trusted pages only.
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
}
