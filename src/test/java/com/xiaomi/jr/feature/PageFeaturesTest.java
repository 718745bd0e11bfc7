package com.xiaomi.jr.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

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
    private static final String PAGE = "https://m.portal.example/index.html";

    private LinkableActivity activity;
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class).putExtra("url", PAGE);
        activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void permissionCheckFollowsWhatTheUserGranted() {
        assertEquals("{\"code\":0,\"content\":false}", bridge.invoke("Permission", "checkPermission", "\"camera\"", null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("{\"code\":0,\"content\":true}", bridge.invoke("Permission", "checkPermission", "\"camera\"", null));
    }

    @Test
    public void weiXinMiniProgramAsksToInstallWeChatFirst() {
        bridge.invoke("WeiXin", "launchMiniProgram", "{\"userName\":\"gh_1\",\"path\":\"/pages/a\",\"type\":0}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please install WeChat first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickBindCardCallbackClosesThePageWithItsResult() throws Exception {
        boolean handled = activity.getWebFragment().overrideUrlLoading(
                "https://m.portal.example/intercept/bindcard/oneClickBind/callback?status=bound&cardId=c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handled);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject result = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("result"));
        assertEquals("bound", result.getString("status"));
        assertEquals("c1", result.getString("cardId"));
    }
}
