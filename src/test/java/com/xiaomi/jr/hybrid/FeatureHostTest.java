package com.xiaomi.jr.hybrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dispatch rules of the hybrid bridge: which calls reach a feature, how params are parsed and
 * how host messages reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureHostTest {
    private static final String PAGE = "https://m.portal.example/index.html";

    private FeatureHost host;

    @Before
    public void setUp() {
        Map<String, String> features = new HashMap<>();
        features.put("WebView", com.xiaomi.jr.feature.webview.WebView.class.getName());
        FeatureRegistry.register(features);
        Map<String, List<String>> permissions = new HashMap<>();
        permissions.put(".portal.example", Collections.singletonList("*:*"));
        FeaturePermissions.set(permissions);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FeatureHost(7, activity, null, null) {
            @Override
            public void logToConsole(String message) {
            }

            @Override
            public void sendResponse(HybridResponse response, Object callback) {
            }
        };
    }

    @Test
    public void callsReachOnlyRegisteredFeaturesFromAllowedHosts() {
        assertEquals("{\"code\":0,\"content\":true}",
                host.invokeFeature("WebView", "isWebRTCSupported", PAGE, null, null));
        assertEquals(204, FeatureResponder.getGson().fromJson(
                host.invokeFeature("Nothing", "x", PAGE, null, null), HybridResponse.class).getCode());
        assertEquals(203, host.checkFeature("WebView", "isWebRTCSupported", "https://evil.test/"));
        // A page of an allowed host that the service mapping points at this machine counts as that host.
        com.xiaomi.jr.common.utils.ServiceMappingUtils.setServiceMapping("{\"https://m.portal.example\":\"http://127.0.0.1:8080\"}");
        assertEquals(0, host.checkFeature("WebView", "isWebRTCSupported", "http://127.0.0.1:8080/index.html"));
        com.xiaomi.jr.common.utils.ServiceMappingUtils.setServiceMapping(null);
        assertEquals(host, HybridRegistry.getHost(7));
    }

    @Test
    public void paramIsParsedAndHostMessageReachesThePage() {
        List<Message> received = new ArrayList<>();
        host.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        });
        host.invokeFeature("WebView", "clearHistory", PAGE, "true", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(29, received.get(0).what);
        assertEquals(Boolean.TRUE, received.get(0).obj);

        String invalid = host.invokeFeature("WebView", "clearHistory", PAGE, "{}", "cb");
        assertEquals(206, FeatureResponder.getGson().fromJson(invalid, HybridResponse.class).getCode());
    }
}
