/*
 * Checks, feature by feature, what the web bridge answers when a page calls it. openPage runs the
 * app's startup, opens the page and takes the bridge from its web view; each test then calls
 * invoke with a feature name, a method, JSON parameters and an optional callback name. Some
 * features answer in the return value, where the code field is checked. Others answer later,
 * through a toast, a started activity or service, a tracked analytics event or JavaScript
 * evaluated in the page, so those tests idle the main looper before they assert.
 */
package com.xiaomi.jr.feature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatix.push.PushFrontService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.feature.island.DynamicIslandView;
import com.xiaomi.jr.feature.island.R;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.qrcodescanner.activity.ScanEntryActivity;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import app.notify.OneTrackStat;
import app.sensors.BaseSensorsDataImpl;
import app.sensors.SensorsDataManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: each feature that a page in the web container calls through its bridge answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFeaturesTest {
    /**
     * All features are called from this page, so its domain is what the bridge sees as the caller.
     */
    private static final String PAGE = "https://m.portal.example/index.html";

    private LinkableActivity activity;
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        // App-wide startup runs before any page is built, unlike the signed-in tests that inherit
        // their setup.
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class).putExtra("url", PAGE);
        activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void permissionCheckFollowsWhatTheUserGranted() {
        // The parameter is a JSON string naming the permission, and content holds the boolean
        // answer; without a grant it is false.
        assertEquals("{\"code\":0,\"content\":false}", bridge.invoke("Permission", "checkPermission", "\"camera\"", null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("{\"code\":0,\"content\":true}", bridge.invoke("Permission", "checkPermission", "\"camera\"", null));
    }

    @Test
    public void sensorsDataTraceReachesTheAnalyticsSdk() throws Exception {
        BaseSensorsDataImpl sensorsData = new BaseSensorsDataImpl();
        // The analytics helper is started and installed as the manager's instance before the page
        // traces, so the trace has somewhere to go.
        sensorsData.init(RuntimeEnvironment.getApplication(), JSONObject::new, false);
        SensorsDataManager.setInstance(sensorsData);
        bridge.invoke("SensorsData", "trace", "{\"eventName\":\"H5Open\",\"eventDetail\":{\"page\":\"home\"}}", null);
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        // Other events may be tracked too, so only the H5Open ones are kept before taking the
        // first.
        events.removeIf(event -> !"H5Open".equals(event.optString("event")));
        // The eventDetail object becomes the event's properties.
        assertEquals("home", events.get(0).getJSONObject("properties").getString("page"));
        // A call to appendBaseProperties gives code 206, checked by number only.
        assertEquals(206, new JSONObject(bridge.invoke("SensorsData", "appendBaseProperties", "{}", null)).getInt("code"));
    }

    @Test
    public void dataGivesTheLatestLocationOnlyWithPermission() throws Exception {
        // Before the grant the call gives code 203 and no location.
        assertEquals(203, new JSONObject(bridge.invoke("Data", "getRealtimeLocation", null, null)).getInt("code"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(1000);
        // Both the provider being on and its last fix are set, and the answer is read from that
        // fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        JSONObject content = new JSONObject(bridge.invoke("Data", "getRealtimeLocation", null, null)).getJSONObject("content");
        // Coordinates are compared with a tolerance of 1e-9 as doubles.
        assertEquals(39.9, content.getDouble("latitude"), 1e-9);
        assertEquals(116.4, content.getDouble("longitude"), 1e-9);
    }

    @Test
    public void scanOpensTheScannerOnceTheCameraIsGranted() {
        // Vibrate is granted with the camera so the scanner can be opened without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        assertEquals("{\"code\":0}", bridge.invoke("Scan", "startScan", "[1]", "onScanned"));
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is started from the page's activity, so it is read from the activity's
        // queue, not the application's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanEntryActivity.class.getName(), started.getComponent().getClassName());
        // The parameter array [1] is passed on whole as caller_charge_types.
        assertArrayEquals(new int[]{1}, started.getIntArrayExtra("caller_charge_types"));
    }

    @Test
    public void antiFraudGivesTheDeviceIdAndTheDevicePortrait() throws Exception {
        JSONObject id = new JSONObject(bridge.invoke("AntiFraud", "getSMDeviceId", null, null));
        assertEquals(DeviceIdUtils.getDeviceId(RuntimeEnvironment.getApplication()), id.getString("content"));
        // The portrait content is itself a JSON string, so it is parsed a second time.
        JSONObject por = new JSONObject(new JSONObject(bridge.invoke("AntiFraud", "getPorData", null, null)).getString("content"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), por.getString("package"));
    }

    @Test
    public void securityDigestsAndSignsForThePage() throws Exception {
        // makeMd5 takes a JSON string and answers with a lowercase hex digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new JSONObject(bridge.invoke("Security", "makeMd5", "\"abc\"", null)).getString("content"));
        String signature = new JSONObject(bridge.invoke("Security", "makeSignature",
                "{\"url\":\"https://M.portal.example:8443/pay?x=1\",\"method\":\"GET\",\"params\":{\"b\":\"x y\",\"a\":\"1\",\"sign\":\"old\"}}",
                null)).getString("content");
        // Expected string to sign, traced from the call above: method, the host lowercased with
        // its port kept, the path without its query (x=1 is dropped), then the params sorted a
        // before b with sign left out and the space encoded as %20, and a secret added as the last
        // parameter.
        String signed = "GET\nm.portal.example:8443\n/pay\na=1&b=x%20y&secret=YOUR_SIGN_SECRET";
        StringBuilder md5 = new StringBuilder();
        // The digest is computed here the same way, as two lowercase hex digits per byte.
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(md5.toString(), signature);
    }

    @Test
    public void alipayWithholdingAnswersThePageLaterWithoutTheAlipayApp() {
        // The call is accepted at once with code 0; the outcome reaches the page only through
        // onAuth.
        assertEquals("{\"code\":0}", bridge.invoke("Alipay", "withholding", "{\"sign_params\":\"agreement=1\"}", "onAuth"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no Alipay app the callback carries resultCode 4001 and a message saying so.
        assertEquals("onAuth('{\"code\":0,\"content\":{\"message\":\"Alipay is not installed\",\"resultCode\":4001}}');",
                shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void weiXinMiniProgramAsksToInstallWeChatFirst() {
        // No callback name is given, so the only outcome to check is the toast.
        bridge.invoke("WeiXin", "launchMiniProgram", "{\"userName\":\"gh_1\",\"path\":\"/pages/a\",\"type\":0}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please install WeChat first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickBindCardCallbackClosesThePageWithItsResult() throws Exception {
        // The callback URL is fed to the web fragment as a navigation; true means the fragment
        // handled it and the page does not load it.
        boolean handled = activity.getWebFragment().overrideUrlLoading(
                "https://m.portal.example/intercept/bindcard/oneClickBind/callback?status=bound&cardId=c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handled);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The query parameters come back as a JSON string in the result extra, each name kept as
        // its key.
        JSONObject result = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals("bound", result.getString("status"));
        assertEquals("c1", result.getString("cardId"));
    }

    @Test
    public void statsRecordEventReachesOneTrack() {
        assertEquals("{\"code\":0}", bridge.invoke("Stats", "recordEvent",
                "{\"category\":\"h5\",\"key\":\"PageOpen\",\"json\":\"{\\\"page\\\":\\\"home\\\"}\"}", null));
        List<OneTrack.TrackedEvent> events = OneTrackStat.getOneTrack().getTrackedEvents();
        // The last tracked event is the one this call made.
        OneTrack.TrackedEvent event = events.get(events.size() - 1);
        assertEquals("PageOpen", event.name);
        // Besides the parsed properties, the category is added as eventGroup and the key becomes
        // the event name.
        assertEquals("home", event.properties.get("page"));
        assertEquals("h5", event.properties.get("eventGroup"));
    }

    @Test
    public void finAppletWithoutTheSdkKeysTellsTheUser() {
        // Starting without the SDK keys fails, and the failure is shown as a toast whose text only
        // has to start with the prefix.
        bridge.invoke("FinApplet", "startV2", "{\"apiServer\":\"https://api.finclip.com\",\"appId\":\"a1\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FinApplet sdk initialized failed"));
    }

    @Test
    public void dynamicIslandShowsTheTaskPointsAndGoesOnRemove() {
        bridge.invoke("DynamicIsland", "show", "{\"taskCode\":\"sign_in\",\"taskType\":\"notify\",\"taskPointCount\":5}", null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.getContentView();
        // The island is added as the last child of the page's content view.
        DynamicIslandView island = (DynamicIslandView) content.getChildAt(content.getChildCount() - 1);
        // taskPointCount 5 shows up in the title text.
        assertEquals("Task done, +5 points", ((TextView) island.findViewById(R.id.dynamic_island_title)).getText().toString());

        bridge.invoke("DynamicIsland", "remove", "{\"taskCode\":\"sign_in\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing by the same taskCode detaches the view that was added.
        assertEquals(null, island.getParent());
    }

    @Test
    public void miPosStatusSwitchesTheSpeakerServiceAndIsKept() {
        bridge.invoke("MiPos", "setStatus", "{\"status\":\"0\"}", null);
        // Status "0" starts the push front service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushFrontService.class.getName(), started.getComponent().getClassName());
        // getStatus returns the last status set, as a string.
        assertEquals("{\"code\":0,\"content\":\"0\"}", bridge.invoke("MiPos", "getStatus", null, null));

        bridge.invoke("MiPos", "setStatus", "{\"status\":\"1\"}", null);
        // Status "1" stops the same service.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(PushFrontService.class.getName(), stopped.getComponent().getClassName());
        assertEquals("{\"code\":0,\"content\":\"1\"}", bridge.invoke("MiPos", "getStatus", null, null));
    }

    @Test
    public void tsmTellsTheCardServiceVersionAndTheSecureElementState() throws Exception {
        PackageInfo cardService = new PackageInfo();
        // A fake card-service package with a known version, so getVersionInfo has something to
        // read.
        cardService.packageName = "com.miui.dalmedor";
        cardService.versionName = "3.2.1";
        cardService.versionCode = 321;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cardService);
        assertEquals("{\"code\":0,\"content\":{\"versionName\":\"3.2.1\",\"versionCode\":321}}",
                bridge.invoke("Tsm", "getVersionInfo", null, null));

        // The CPLC read answers only through the callback and is bounded by the 500 ms timeout
        // given.
        bridge.invoke("Tsm", "getCplc", "{\"timeoutMillis\":500}", "onCplc");
        // Polls up to 100 times, 20 ms apart, until the page has had any JavaScript evaluated.
        for (int i = 0; i < 100 && shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With no secure element the callback carries resultCode -3 and that message.
        assertEquals("onCplc('{\"code\":0,\"content\":{\"resultCode\":-3,\"resultMsg\":\"no secure element\"}}');",
                shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript());
    }
}
