package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.xiaomi.jr.app.settings.SettingsActivity;
import com.xiaomi.jr.deeplink.CustomDeeplinkProxyActivity;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.ActivityStack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.misc.AppConstants;
import backend.AppTestBase;

/**
 * The route table that the start registers (MiFiDeeplinkConfig): exact routes open their screen,
 * old links open their new one, a tab page opens in the second Flutter container while the home
 * is not on top, and a pattern route's handler runs through CustomDeeplinkProxyActivity when the
 * caller is no activity.
 */
public class DeeplinkRoutesTest extends AppTestBase {

    private static Intent open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(DeeplinkUtils.openDeeplink(app, null, url));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesOpenTheirScreens() {
        // A fresh start: no screen of an earlier test stays in the process-wide stack.
        ActivityStack.getInstance().getActivities().clear();
        assertEquals(SettingsActivity.class.getName(), open(AppConstants.SETTINGS_URL).getComponent().getClassName());

        Intent fund = open(AppConstants.OLD_FUND_URL);
        assertEquals(MiFinanceActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("fund", fund.getStringExtra("id"));

        Intent tab = open(AppConstants.TAB_PAGE_URL + "?page=bills");
        assertEquals(NewEngineFlutterActivity.class.getName(), tab.getComponent().getClassName());
        Uri container = Uri.parse(tab.getStringExtra("url"));
        assertEquals("/flutter", container.getPath());
        assertTrue(container.getQueryParameter("url").startsWith(AppConstants.TAB_PAGE_URL + "?page=bills"));

        Intent web = open("https://finance.example/notice?id=3");
        assertEquals(com.xiaomi.jr.scaffold.LinkableActivity.class.getName(), web.getComponent().getClassName());
    }

    /** The app on a phone with a camera, which can scan codes to pay. */
    public static class CameraPhoneApp extends TestProductApp {
        @Override
        protected void attachBaseContext(Context base) {
            shadowOf(base.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            super.attachBaseContext(base);
        }
    }

    @Test
    @Config(application = CameraPhoneApp.class)
    public void aPayCodeLinkWithoutNfcPayOpensInTheWebContainer() {
        Intent proxy = open("https://qr.95516.com/48690000/abc");
        assertEquals(CustomDeeplinkProxyActivity.class.getName(), proxy.getComponent().getClassName());
        Robolectric.buildActivity(CustomDeeplinkProxyActivity.class, proxy).create();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.xiaomi.jr.scaffold.LinkableActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://qr.95516.com/48690000/abc", page.getStringExtra("url"));
    }

    @Test
    public void aPatternRouteRunsItsHandlerThroughTheProxy() {
        Intent proxy = open("tel:10086");
        assertEquals(CustomDeeplinkProxyActivity.class.getName(), proxy.getComponent().getClassName());

        CustomDeeplinkProxyActivity activity = Robolectric.buildActivity(CustomDeeplinkProxyActivity.class, proxy).create().get();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertTrue(activity.isFinishing());
    }
}
