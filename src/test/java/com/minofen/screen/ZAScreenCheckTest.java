/*
 * Checks the screen check SDK's entry. When phone-state permission is granted, startSDK opens
 * ScreenInfoActivity. That page loads its URL plus the channelId parameter and exposes a
 * JavaScript bridge: the bridge forwards shares to the caller's listener and ends the page with a
 * verify-result map. Without the permission, startSDK requests it instead of opening the page.
 */
package com.minofen.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZAScreenCheckTest {
    @Test
    public void startOpensTheCheckPageWhichAnswersThroughItsBridge() throws Exception {
        // With READ_PHONE_STATE granted, startSDK opens the page rather than asking; the second
        // test shows the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The user has let the app change system settings (the page sets the brightness).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] shared = new String[1];
        // The share listener records "title|url" so the bridge's forwarding can be checked.
        ZAScreenSDK.startSDK(host, Collections.singletonMap("channelId", "mifi"),
                (type, title, description, url, imageUrl) -> shared[0] = title + "|" + url);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScreenInfoActivity.class.getName(), started.getComponent().getClassName());
        ScreenInfoActivity page = Robolectric.buildActivity(ScreenInfoActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.screen_web_view);
        // The channelId entry of the params map is appended as a query: the extra URL plus
        // "?channelId=mifi".
        assertEquals(started.getStringExtra(ZAScreenSDK.EXTRA_URL) + "?channelId=mifi",
                shadowOf(web).getLastLoadedUrl());

        JSInterface bridge = (JSInterface) shadowOf(web).getJavascriptInterface("ZABrokenScreenJSInterface");
        bridge.localShare(1, "check", "d", "https://share.example", null);
        assertEquals("check|https://share.example", shared[0]);
        // verifyResultCallback finishes the page with a serializable map of serial number and
        // brand under the SDK's keys.
        bridge.verifyResultCallback("SN1", "brand", "mode");
        assertTrue(page.isFinishing());
        Map<?, ?> verify = (Map<?, ?>) shadowOf(page).getResultIntent().getSerializableExtra(ZAScreenSDK.KEY_VERIFY_RESULT);
        assertEquals("SN1", verify.get(ZAScreenSDK.KEY_PRODUCT_SERIANO));
        assertEquals("brand", verify.get(ZAScreenSDK.KEY_PRODUCT_BRAND));
    }

    @Test
    public void withoutPhonePermissionStartAsksForItInsteadOfOpening() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls less than a second apart are dropped; this one comes later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Sets the release visit URL with null as the second argument, then starts with null
        // params and a null listener.
        ZAScreenSDK.setVisitURL(ZAScreenSDK.RELEASE, null);
        ZAScreenSDK.startSDK(host, null, null);
        assertEquals(ZAScreenSDK.REQUEST_CODE_ASK_PERMISSIONS,
                shadowOf(host).getLastRequestedPermission().requestCode);
        // What was started for a result names no component, so ScreenInfoActivity was not opened.
        assertEquals(null, shadowOf(host).getNextStartedActivityForResult().intent.getComponent());
    }
}
