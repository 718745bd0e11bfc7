/*
 * Checks the Tsm feature that a web page reaches through the hybrid bridge. The test starts the
 * app lifecycle, opens the page activity and takes the JavaScript interface registered on its web
 * view. It then calls getVersionInfo directly, before and after installing a package in the shadow
 * package manager.
 */
package com.norlatix.hybrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page in the web container asks the Tsm feature for the NFC card service app's version: 205
 * while the app is not installed, its name and code once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class TsmFeatureTest {
    @Test
    public void pageReadsTheCardServiceVersion() throws Exception {
        // The lifecycle's onCreate runs before the page is built; the bridge object is then read
        // from the shadow web view's registered JavaScript interfaces.
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/cards.html");
        LinkableActivity page = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        FeatureInvoker bridge = (FeatureInvoker) shadowOf(page.getWebFragment().getWebView())
                .getJavascriptInterface(FeatureInvoker.JS_NAME);

        // With the package absent, the answer's code is 205.
        assertEquals(205, new JSONObject(bridge.invoke("Tsm", "getVersionInfo", null, null)).getInt("code"));

        // Installing through the shadow package manager makes the next call report code 0, with
        // versionName and versionCode in content taken from this PackageInfo.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.miui.dalmedor";
        info.versionName = "3.0.1";
        info.versionCode = 30;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        JSONObject answer = new JSONObject(bridge.invoke("Tsm", "getVersionInfo", null, null));
        assertEquals(0, answer.getInt("code"));
        assertEquals("3.0.1", answer.getJSONObject("content").getString("versionName"));
        assertEquals(30, answer.getJSONObject("content").getInt("versionCode"));
    }
}
