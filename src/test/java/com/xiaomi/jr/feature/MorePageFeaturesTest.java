/*
 * Drives container features for a signed-in user from the web bridge and checks what each one
 * starts, shows or calls back. Each test signs in, opens a page, grabs its bridge in openPage and
 * then calls a feature by name and method. Features that answer later are waited for with await,
 * which spins the main looper until a dialog or started intent shows up. The share test installs
 * fake sharer packages first and then replays the chooser once per sharer through choose. Started
 * intents are taken from the application's queue one at a time, so each test reads them in the
 * order they are started.
 */
package com.xiaomi.jr.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.miui.share.ShareIntent;
import com.miui.share.chooser.ShareChooserActivity;
import com.miui.share.qq.QQShareActivity;
import com.miui.share.weibo.WeiboShareActivity;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.login.alerts.R;
import com.xiaomi.jr.permission.PermissionActivity;
import com.xiaomi.jr.scaffold.LinkableActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.AppTestBase;

/**
 * Jobs: features that a page of the container calls for the signed-in user: the sign-in alert,
 * code pay, share (each sharer listed and reached with the app's keys), and a permission request
 * answered on the permission page.
 */
public class MorePageFeaturesTest extends AppTestBase {
    /**
     * Taken fresh in each setup; started activities and granted permissions are read from it.
     */
    private Application app;
    /**
     * The page under test; its web view is where callbacks to the page are evaluated.
     */
    private LinkableActivity activity;
    /**
     * The JavaScript interface the page's web view exposes; tests call invoke(feature, method,
     * params, callback) on it as the page would.
     */
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        app = RuntimeEnvironment.getApplication();
        signIn("10086");
        Intent intent = new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/index.html");
        activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        // The bridge is read back from the shadow web view by the name it was registered under,
        // not built by the test.
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    /**
     * Polls the supplier every 20 ms for up to 10 s and idles the main looper between tries, so
     * posted work can produce the value; returns null on timeout, which makes the caller's next
     * dereference fail the test.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The first read happens before any idling, so a value that is already there returns at
        // once.
        T result = value.get();
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
        }
        return result;
    }

    @Test
    public void loginAlertsWarnOfASignInOnAnotherDevice() throws Exception {
        // Records a sign-in for the same user on another device, stamped now, so the check has
        // something to warn about.
        signedInElsewhere("10086", "Redmi K70", System.currentTimeMillis());
        bridge.invoke("LoginAlerts", "check", null, null);
        // The alert is posted, not shown inside invoke, hence the wait for the latest dialog.
        Dialog alert = await(() -> ShadowDialog.getLatestDialog());
        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.login_alerts_popup_title),
                ((TextView) alert.findViewById(com.miui.supportlite.R.id.alertTitle)).getText().toString());
        String message = ((TextView) alert.findViewById(com.miui.supportlite.R.id.message)).getText().toString();
        // The message must name the other device given above.
        assertTrue(message, message.contains("Redmi K70"));
    }

    @Test
    public void codePayOpensThePayCodeLink() throws Exception {
        // The synchronous answer only acknowledges the call; the link is opened afterwards.
        assertEquals("{\"code\":0}", bridge.invoke("CodePay", "startCodePay", null, null));
        Intent started = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LinkableActivity.class.getName(), started.getComponent().getClassName());
        // Only the path end is checked, so the host of the pay-code link may vary.
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").endsWith("/app/codepay"));
        LinkableActivity page = Robolectric.buildActivity(LinkableActivity.class, started).setup().get();
        // Opening the started intent must load exactly the URL it carries.
        assertEquals(started.getStringExtra("url"), shadowOf(page.getWebFragment().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void shareListsEachSharerWithTheAppsKeys() throws Exception {
        // Three sharers are installed before sharing, so the chooser has one entry per label.
        installSharer("com.tencent.mm", "WeChat", WECHAT_CERTIFICATE);
        installSharer("com.tencent.mobileqq", "QQ", "0102");
        installSharer("com.sina.weibo", "Weibo", "0102");
        bridge.invoke("Share", "share", "{\"text\":\"My bill\",\"url\":\"https://m.portal.example/bill\","
                + "\"imageUrl\":\"https://m.portal.example/bill.png\"}", "onShared");
        // The chooser intent is consumed from the queue here, so the intents each choose call
        // reads are the ones the taps start.
        Intent chooser = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ShareChooserActivity.class.getName(), chooser.getComponent().getClassName());

        Intent toQq = choose(chooser, "QQ");
        assertEquals(QQShareActivity.class.getName(), toQq.getComponent().getClassName());
        // The QQ screen must get the app's own QQ app id as an extra.
        assertEquals(app.getString(com.xiaomi.jr.app.R.string.qq_app_id), toQq.getStringExtra(ShareIntent.EXTRA_SHARE_APP_ID));
        Intent toWeibo = choose(chooser, "Weibo");
        assertEquals(WeiboShareActivity.class.getName(), toWeibo.getComponent().getClassName());
        assertEquals(app.getString(com.xiaomi.jr.app.R.string.weibo_app_key),
                toWeibo.getBundleExtra("com.miui.share.extra.config").getString("weibo_app_key"));
        Intent toWeChat = choose(chooser, "WeChat");
        // WeChat is reached by package, so only the package name is checked.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    }

    /** A sharer's app on the device, signed with the given certificate (hex). */
    private static void installSharer(String packageName, String label, String certificate) {
        // A minimal package entry: the package name, one signature built from the hex string, and
        // a label that is used as is rather than looked up from resources.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {new Signature(certificate)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the chooser, taps the sharer of that title and returns what it started. */
    private Intent choose(Intent chooser, String title) {
        // A new chooser is built for each pick from the same intent, so the picks do not depend on
        // one another.
        ActivityController<ShareChooserActivity> controller = Robolectric.buildActivity(ShareChooserActivity.class, chooser).setup();
        // The sharer grid lives in a dialog that appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(com.miui.share.R.id.share_gird);
        List<String> titles = new ArrayList<>();
        // Each item view is built through the adapter to read its text1 title, so the titles are
        // in grid order and their index is the click position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(android.R.id.text1)).getText().toString());
        }
        // Failing here prints every title found, which shows what the chooser listed instead.
        assertTrue(titles.toString(), titles.contains(title));
        shadowOf(grid).performItemClick(titles.indexOf(title));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Tearing the chooser down before returning keeps its dialog from being the latest one for
        // the next pick.
        controller.pause().stop().destroy();
        return started;
    }

    @Test
    public void permissionRequestAsksOnThePermissionPageAndTellsThePage() throws Exception {
        // Asks for camera with onPermission as the name of the page's callback.
        bridge.invoke("Permission", "requestPermission", "[\"camera\"]", "onPermission");
        Intent ask = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Granted before the result is delivered, so a later check of the permission also sees it
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the system answer by hand with request code 1 and a single grant.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the looper for 500 ms of clock time so any delayed work can reach the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The answer goes back to the first page, not the permission page, as a call to the named
        // callback with grantAll true.
        assertEquals("onPermission('{\"code\":0,\"content\":{\"grantAll\":true}}');",
                shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript());
    }
}
