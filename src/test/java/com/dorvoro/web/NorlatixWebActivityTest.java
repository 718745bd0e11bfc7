/*
 * Exercises the web container's native bridge from a test. Each test opens a page URL through the
 * activity's "url" extra, takes the object the WebView registered under the bridge's script name,
 * and calls it as a page would. Answers come back as JSON whose "code" is 0 on success. Other
 * codes mark a page that is not trusted, an unknown feature or action, or a bad config. Some
 * features act on the main looper or on a bridge thread, so tests idle the looper or poll before
 * checking the effect. One test changes the static UI mode and restores it afterwards.
 */
package com.dorvoro.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dorvoro.ucashier.CashierTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.RuntimeEnvironment;

import com.dorvoro.web.hybrid.NativeInterface;
import com.dorvoro.web.sdk.app.NorlatixWebActivity;
import com.norlatix.sdk.NorlatixSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.AppTestBase;

/** The SDK's web container: a page calls native features through the bridge. */
public class NorlatixWebActivityTest extends AppTestBase {

    private NorlatixWebActivity open(String url) {
        // The URL travels in the "url" extra, and the first test checks that the WebView loaded
        // exactly this value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NorlatixWebActivity.class)
                .putExtra("url", url);
        // setup() runs create, start and resume, so the WebView exists and has its script
        // interface registered before the bridge is looked up.
        return Robolectric.buildActivity(NorlatixWebActivity.class, intent).setup().get();
    }

    private NativeInterface bridge(NorlatixWebActivity activity) {
        // Robolectric's shadow keeps every object added with addJavascriptInterface, so the test
        // reaches the same instance a page would call.
        return (NativeInterface) shadowOf(activity.getWebView()).getJavascriptInterface(NativeInterface.JS_NAME);
    }

    /** The menu the action bar shows for the page now. */
    private static Menu optionsMenu(NorlatixWebActivity activity) {
        // A standalone MenuBuilder lets the test read the items the activity would add, without an
        // action bar being drawn.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void pageFinishesWithItsResult() throws Exception {
        NorlatixWebActivity activity = open("https://m.pay.example/security/passwordPageApi?processId=p1");
        assertEquals("https://m.pay.example/security/passwordPageApi?processId=p1",
                shadowOf(activity.getWebView()).getLastLoadedUrl());

        // The result field is itself a JSON string, escaped twice here: once for Java and once for
        // the outer JSON. The last argument names the page function that receives the answer.
        String answer = bridge(activity).invoke("Navigator", "finishAndSetResult",
                "{\"code\":0,\"message\":\"ok\",\"result\":\"{\\\"passSet\\\":true}\"}", "onResult");
        // Finishing and setting the result are posted to the main looper, so it is drained before
        // the activity's state is read.
        ShadowLooper.idleMainLooper();

        assertEquals(0, new JSONObject(answer).getInt("code"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("code", -1));
        assertEquals("ok", result.getStringExtra("message"));
        // The nested result string arrives unpacked into a Bundle, so {"passSet":true} becomes a
        // boolean extra.
        assertTrue(result.getBundleExtra("result").getBoolean("passSet"));
        // The full JSON the page sent is also passed back unchanged under "fullResult".
        assertEquals(0, new JSONObject(result.getStringExtra("fullResult")).getInt("code"));
        // The callback may reach the page either through evaluateJavascript or through a
        // javascript: URL, and the test accepts both.
        assertTrue(shadowOf(activity.getWebView()).getLastEvaluatedJavascript() != null
                || shadowOf(activity.getWebView()).getLastLoadedUrl().startsWith("javascript:onResult("));
    }

    @Test
    public void aSecurityPageSecuresItsWindowAndChecksPermissions() throws Exception {
        NorlatixWebActivity activity = open("https://m.pay.example/security/idCardVerifyPageApi?processId=p2");
        // Passing a null callback name gets a synchronous answer whose code is checked directly.
        // The window flag change is posted, hence the idle that follows.
        assertEquals(0, new JSONObject(bridge(activity).invoke("UI", "setPageSecure", "true", null)).getInt("code"));
        ShadowLooper.idleMainLooper();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        String camera = "[\"android.permission.CAMERA\"]";
        // The permission list is a JSON array. The answer's "content" reports whether all were
        // granted and lists the denied ones by name.
        JSONObject denied = new JSONObject(bridge(activity).invoke("Permission", "checkPermission", camera, null)).getJSONObject("content");
        assertFalse(denied.getBoolean("grantAll"));
        assertEquals("android.permission.CAMERA", denied.getJSONArray("denied").getString(0));
        // After the grant the same check reports grantAll true, which shows the bridge asks the
        // system each time rather than caching the first answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        JSONObject granted = new JSONObject(bridge(activity).invoke("Permission", "checkPermission", camera, null)).getJSONObject("content");
        assertTrue(granted.getBoolean("grantAll"));
    }

    @Test
    public void featuresAnswerOnlyTrustedPagesAndKnownActions() throws Exception {
        NorlatixWebActivity stranger = open("https://pages.other.example/pay");
        String answer = bridge(stranger).invoke("Navigator", "finish", null, null);
        // A host outside the trusted domain gets code 204, and the finish request is not carried
        // out.
        assertEquals(204, new JSONObject(answer).getInt("code"));
        assertFalse(stranger.isFinishing());

        NorlatixWebActivity own = open("https://m.pay.example/security/accountPageApi");
        // On a trusted page an unknown feature name also gets 204.
        assertEquals(204, new JSONObject(bridge(own).invoke("Camera", "open", null, null)).getInt("code"));
        // lookup only asks whether an action exists. An unknown action of a known feature gets
        // 205, and a known one gets 0.
        assertEquals(205, new JSONObject(bridge(own).lookup("Navigator", "shutdown")).getInt("code"));
        assertEquals(0, new JSONObject(bridge(own).lookup("WebView", "clearHistory")).getInt("code"));
        // A config a page sends is applied only when it is recent and signed.
        String unsigned = "{\"vendor\":\"v\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"signature\":\"x\",\"features\":[{\"name\":\"Navigator\"}],\"permissions\":[\"*.other.example\"]}";
        // The body parses as JSON but its signature does not verify, which gives 202. Input that
        // is not JSON at all gives 201.
        assertEquals(202, new JSONObject(bridge(own).config(unsigned)).getInt("code"));
        assertEquals(201, new JSONObject(bridge(own).config("not json")).getInt("code"));
    }

    @Test
    public void aPageMenuItemAnswersThePageUntilItIsRemoved() throws Exception {
        NorlatixWebActivity activity = open("https://m.pay.example/security/accountPageApi");
        String menu = "{\"type\":\"1\",\"menuList\":[{\"itemId\":7,\"title\":\"Help\"}]}";
        // Type "1" with a menuList adds items to the action bar menu. Each item keeps its itemId
        // so a tap can be reported back to "onMenu".
        bridge(activity).invoke("ImmersionMenu", "set", menu, "onMenu");
        // The bridge runs a feature with a callback on its own thread.
        waitFor(() -> optionsMenu(activity).size() == 1);
        Menu options = optionsMenu(activity);
        assertEquals("Help", options.getItem(0).getTitle().toString());

        // Selecting the item is handled (true is returned) and sends the item's data to the page's
        // callback, so the loaded javascript: URL carries "itemId":7.
        assertTrue(activity.onOptionsItemSelected(options.getItem(0)));
        ShadowLooper.idleMainLooper();
        waitFor(() -> shadowOf(activity.getWebView()).getLastLoadedUrl().startsWith("javascript:onMenu("));
        assertTrue(shadowOf(activity.getWebView()).getLastLoadedUrl().contains("\"itemId\":7"));

        // Removing empties the menu again, and the next onCreateOptionsMenu adds no items.
        assertEquals(0, new JSONObject(bridge(activity).invoke("ImmersionMenu", "remove", null, null)).getInt("code"));
        assertEquals(0, optionsMenu(activity).size());
    }

    /** A page opened after the host app fixed the dark mode is told dark, and light after light. */
    @Test
    public void thePageShowsTheModeTheHostAppSet() throws Exception {
        // The UI mode is static SDK state, and the finally block resets it to AUTO so later tests
        // do not inherit DARK or LIGHT.
        try {
            NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.DARK);
            NorlatixWebActivity dark = open("https://m.pay.example/security/accountPageApi");
            assertEquals("dark", new JSONObject(bridge(dark).invoke("UI", "getUiMode", null, null))
                    .getJSONObject("content").getString("uiMode"));
            NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.LIGHT);
            NorlatixWebActivity light = open("https://m.pay.example/security/accountPageApi");
            assertEquals("light", new JSONObject(bridge(light).invoke("UI", "getUiMode", null, null))
                    .getJSONObject("content").getString("uiMode"));
        } finally {
            NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.AUTO);
        }
    }
}
