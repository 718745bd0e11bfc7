/*
 * Checks the information page's data through a feature host built over a bare activity. The first
 * test registers the Information feature, grants the page's domain, submits records through the
 * collector and reads the per-name counts back from the one response sent. The second reads the
 * device list straight from the collector on a worker thread, with a fake Wi-Fi connection, and
 * checks that the MAC address is masked.
 */
package com.xiaomi.jr.feature.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.xiaomi.jr.hybrid.FeatureHost;
import com.xiaomi.jr.hybrid.FeaturePermissions;
import com.xiaomi.jr.hybrid.FeatureRegistry;
import com.xiaomi.jr.hybrid.HybridResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWifiInfo;

import backend.AppTestBase;
import information.InfoItem;
import information.InformationCollector;

/**
 * The information page asks the Information feature for what the app collected in the last days:
 * the records that the app kept (clipboard reads, account placeholders) are counted per name.
 */
public class InformationTest extends AppTestBase {
    @Test
    public void pageListsWhatTheAppRecorded() throws Exception {
        // The feature is registered by name against its class name and granted to the page's
        // domain before the host can invoke it.
        FeatureRegistry.register(Collections.singletonMap("Information", Information.class.getName()));
        FeaturePermissions.set(Collections.singletonMap(".portal.example", Collections.singletonList("Information:*")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> responses = new ArrayList<>();
        // This host keeps each response as Gson JSON text, so the test can compare the exact
        // answer the page would get.
        FeatureHost host = new FeatureHost(12, activity, null, null) {
            @Override
            public void logToConsole(String message) {
            }

            @Override
            public void sendResponse(HybridResponse response, Object callback) {
                responses.add(new Gson().toJson(response));
            }
        };

        // Two pasteboard records and the account placeholders, so pasteboard should count 2 and
        // userID 1.
        InformationCollector.submitInfo(activity, "pasteboard", "order 42");
        InformationCollector.submitInfo(activity, "pasteboard", "order 43");
        InformationCollector.submitAccountPlaceholders(activity);
        // The pause gives the three submissions time to be recorded before the feature reads them.
        Thread.sleep(300);

        String page = "https://m.portal.example/information.html";
        // days 7 limits the answer to records from the last seven days.
        host.invokeFeature("Information", "getService", page, "{\"days\":7}", "cb1");
        // The response arrives later, so this polls up to 100 times with looper idling until one
        // is sent.
        for (int i = 0; i < 100 && responses.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, responses.size());
        String service = responses.get(0);
        // userID, pasteboard, gps, ip: the first two recorded, the others never.
        assertTrue(service, service.startsWith("{\"code\":0,\"content\":[{\"name\":\"userID\",\"value\":\"小米账号信息\",\"count\":1},"
                + "{\"name\":\"pasteboard\","));
        // Pasteboard ends with count 2, and the last two entries carry only a zero count.
        assertTrue(service, service.endsWith("\"count\":2},{\"count\":0},{\"count\":0}]}"));
    }

    @Test
    public void deviceInfoMasksTheMacAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // A known MAC on the fake connection, so the masked form can be compared exactly.
        shadowOf(wifi).setMacAddress("a4:5e:60:c2:1b:9f");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        // The page's feature reads the list off the main thread, as here.
        List<InfoItem> items = new ArrayList<>();
        // The join makes the list complete before it is read.
        Thread read = new Thread(() -> items.addAll(InformationCollector.getDeviceInfoList(activity, 7)));
        read.start();
        read.join();
        String mac = null;
        for (InfoItem item : items) {
            if ("mac".equals(item.name)) {
                mac = item.value;
            }
        }
        // Only the first and last octets stay; the four in between become *.
        assertEquals("a4:*:*:*:*:9f", mac);
    }
}
