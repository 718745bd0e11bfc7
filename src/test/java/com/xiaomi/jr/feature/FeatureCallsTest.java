/*
 * Calls several bridge features of a LinkableActivity page. It checks each immediate answer and,
 * where a callback name is given, the script later evaluated in the WebView. Setup opens the page
 * and takes its FeatureInvoker from the WebView's JavaScript interfaces. lastScript idles the main
 * looper first so that posted callbacks have run. The distribution test builds an APK in memory
 * with a distribution pair in its signing block and points the application info at it.
 * ApkDistHelper's cached value is cleared through reflection so each read parses afresh.
 */
package com.xiaomi.jr.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.distinfo.ApkDistHelper;
import extension.ExtensionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs: more features that a page of the container calls through its bridge, each answering the
 * page (the app's start registers them).
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureCallsTest {
    private Application app;
    private LinkableActivity activity;
    /**
     * The page's bridge. invoke takes a feature, a method, a JSON argument and a callback name,
     * and returns the immediate JSON answer.
     */
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/index.html");
        activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @After
    public void forgetDistInfo() throws Exception {
        // Clears the static cache so the APK written by one test is not seen by later ones.
        distInfoCache().set(null, null);
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript();
    }

    /** The helper reads the APK once a run; the test has it read the APK it writes. */
    private static Field distInfoCache() throws Exception {
        Field field = ApkDistHelper.class.getDeclaredField("distInfo");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void dataGivesTheApksDistributionValues() throws Exception {
        File apk = File.createTempFile("dist", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), apkWithDistInfo("c:store_7,tab:finance"));
        // Both the application and the activity get the temporary APK as their source, so
        // whichever context the helper reads resolves to it.
        app.getApplicationInfo().sourceDir = apk.getPath();
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // The cache is cleared after pointing at the new APK so the next read parses that file.
        distInfoCache().set(null, null);

        // The value c:store_7,tab:finance is read as key-value pairs, so key c gives store_7 and
        // key tab gives finance.
        assertEquals("{\"code\":0,\"content\":\"store_7\"}", bridge.invoke("Data", "getApkDistInfo", "\"c\"", null));
        assertEquals("{\"code\":0,\"content\":\"finance\"}", bridge.invoke("Data", "getApkDistInfo", "\"tab\"", null));
        // A key absent from the info answers code 0 with no content field.
        assertEquals("{\"code\":0}", bridge.invoke("Data", "getApkDistInfo", "\"url\"", null));
    }

    @Test
    public void weiXinSubscribeMessageAnswersWithWeChatsReply() throws Exception {
        // With no WeChat package installed, the call is refused with code 200.
        JSONObject refused = new JSONObject(bridge.invoke("WeiXin", "subscribeMsg", "{\"scene\":1,\"templateId\":\"t1\"}", "onSub"));
        assertEquals(200, refused.getInt("code"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0102")};
        // Installing a signed package named com.tencent.mm lets the next call go through with code
        // 0.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertEquals("{\"code\":0}", bridge.invoke("WeiXin", "subscribeMsg", "{\"scene\":1,\"templateId\":\"t1\"}", "onSub"));
        // WeChat answers through the app's callback activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        resp.openId = "openid-1";
        resp.action = "confirm";
        entry.onResp(resp);
        // confirm maps to result 0 and cancel to result 1. Each is delivered to the onSub callback
        // together with the open id.
        assertEquals("onSub('{\"code\":0,\"content\":{\"openid\":\"openid-1\",\"result\":0}}');", lastScript());
        resp.action = "cancel";
        entry.onResp(resp);
        assertEquals("onSub('{\"code\":0,\"content\":{\"openid\":\"openid-1\",\"result\":1}}');", lastScript());
    }

    @Test
    public void verificationListsTheFaceCheckProvidersTheStartRegistered() {
        // The content is the registered provider ids joined with commas.
        assertEquals("{\"code\":0,\"content\":\"2,9\"}", bridge.invoke("Verification", "getSupportedProviders", null, null));
    }

    @Test
    public void uiSetsThePagesTitle() {
        assertEquals("{\"code\":0}", bridge.invoke("UI", "setTitle", "{\"title\":\"My bills\"}", null));
        // The idle lets any posted title change run before both the fragment's and the activity's
        // titles are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My bills", activity.getWebFragment().getTitle());
        assertEquals("My bills", activity.getTitle().toString());
    }

    @Test
    public void navigatorClosesThePageWithItsResult() {
        // The status object becomes the result extra, and the activity finishes with RESULT_OK.
        assertEquals("{\"code\":0}", bridge.invoke("Navigator", "finishAndSetResult", "{\"status\":\"done\"}", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"status\":\"done\"}", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void counterPayHandsTheOrderToTheWalletCounterAndAnswersWithItsResult() throws Exception {
        // The loop waits up to 5 s, in 100 tries of 50 ms, for the counter module to appear after
        // the wallet starts.
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.counter") == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("{\"code\":0}", bridge.invoke("Counter", "pay", "\"order-9\"", "onPaid"));
        ShadowActivity.IntentForResult started = null;
        // Waits up to 2 s for the counter's for-result intent, idling so that a launch posted to
        // the main looper can run.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals("com.xiaomi.action.NORLATIX_PAY_ORDER", started.intent.getAction());
        assertEquals("order-9", started.intent.getStringExtra("order"));
        // Hands the wallet's result back on the same intent, which leads the feature to answer
        // through onPaid.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("code", 0));
        // The content is the result as a JSON string, so its quotes are escaped. Those backslashes
        // are doubled again inside the single-quoted script argument.
        assertEquals("onPaid('{\"code\":0,\"content\":\"{\\\\\"code\\\\\":0}\"}');", lastScript());
    }

    /** A zip whose APK Signing Block holds the distribution pair (id 0x64697374) with value info. */
    private static byte[] apkWithDistInfo(String info) throws Exception {
        // A minimal zip with one 16-byte entry. Because no archive comment is written, its end
        // record is the last 22 bytes.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[16]);
            zip.closeEntry();
        }
        byte[] zip = zipBytes.toByteArray();
        ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        // Offset 16 of the end record holds where the central directory starts. The signing block
        // is placed right before that point.
        int cdOffset = eocd.getInt(16);

        byte[] value = info.getBytes(StandardCharsets.UTF_8);
        // One pair is its 8-byte length, a 4-byte id and the value. For the 21-byte value in the
        // test, pairs is 33 and the whole block is 65 bytes.
        int pairs = 8 + 4 + value.length;
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // The leading size counts everything after itself, so it is pairs + 24 = 57 in that
        // example. The pair length counts the id plus the value, 25. 1684632436 is the id
        // 0x64697374 written in decimal.
        block.putLong(pairs + 24).putLong(4 + value.length).putInt(1684632436).put(value);
        // The trailing copy of the size and the 16-byte magic close the block.
        block.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Writes the entries, then the block, then the central directory and end record.
        apk.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        // The central directory moved by the block's length, so its offset in the copied end
        // record is rewritten to match.
        apk.putInt(apk.capacity() - 22 + 16, cdOffset + block.capacity());
        return apk.array();
    }
}
