/*
 * A page stores one preference through the Storage feature and reads it back, both through one
 * feature host over a bare activity. The feature is registered and granted to the page's domain
 * before any call, and both answers are taken from invokeFeature's return values, so the host's
 * sendResponse does nothing.
 */
package com.xiaomi.jr.feature.storage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.xiaomi.jr.hybrid.FeatureHost;
import com.xiaomi.jr.hybrid.FeaturePermissions;
import com.xiaomi.jr.hybrid.FeatureRegistry;
import com.xiaomi.jr.hybrid.HybridResponse;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page stores a preference through the Storage feature and reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void pageSetsAndGetsPreference() {
        // Registers the feature name against its class and grants it to the domain of the page URL
        // used below.
        FeatureRegistry.register(Collections.singletonMap("Storage", Storage.class.getName()));
        FeaturePermissions.set(Collections.singletonMap(".portal.example", Collections.singletonList("Storage:*")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureHost host = new FeatureHost(11, activity, null, null) {
            @Override
            public void logToConsole(String message) {
            }

            @Override
            public void sendResponse(HybridResponse response, Object callback) {
            }
        };
        String page = "https://m.portal.example/storage.html";
        // setPreference takes an object of key to value, here theme set to dark.
        host.invokeFeature("Storage", "setPreference", page, "{\"theme\":\"dark\"}", null);
        // getPreference takes the key as a JSON string and returns the stored value in content.
        assertEquals("{\"code\":0,\"content\":\"dark\"}",
                host.invokeFeature("Storage", "getPreference", page, "\"theme\"", null));
    }
}
