package com.pelrofen.ccrengine.bigkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.AppTestBase;
import backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The card engine's app-key check: a key of the long form (its vendor after a dash at 26 or
 * later) is the engine's to check, without the licence server; any other key is sent to the
 * licence server with the device's id, which stays the same from one check to the next.
 */
public class AppkeySDKTest extends AppTestBase {

    @Test
    public void longKeysGoToTheEngineOtherKeysToTheLicenceServerWithAStableDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        String appId = context.getPackageName();

        assertEquals(AppkeySDK.ERROR_APP_KEY, new AppkeySDK().initIDCardScan(context, "ABCDEFGHIJKLMNOPQRSTUVWXYZ1-Npzr"));
        assertTrue(Backend.records(appId).isEmpty());

        assertEquals(AppkeySDK.ERROR_APP_KEY, new AppkeySDK().initIDCardScan(context, "short-key"));
        assertEquals(AppkeySDK.ERROR_APP_KEY, new AppkeySDK().initIDCardScan(context, "short-key"));
        List<Map<String, Object>> asked = Backend.records(appId);
        assertEquals(2, asked.size());
        assertNotNull(asked.get(0).get("deviceId"));
        assertEquals(asked.get(0).get("deviceId"), asked.get(1).get("deviceId"));
    }
}
