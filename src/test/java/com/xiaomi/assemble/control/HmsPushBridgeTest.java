/*
 * Feeds HMS push callbacks to HmsPushService and HmsPushManager and checks what FeatureFlags
 * records: the uploaded token, the handled message payloads and the pending token retry flag.
 */
package com.xiaomi.assemble.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.FeatureFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmsPushBridgeTest {
    /**
     * Builds a RemoteMessage from a bundle under the keys message_id and data.
     */
    private static RemoteMessage message(String id, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("message_id", id);
        bundle.putString("data", data);
        return new RemoteMessage(bundle);
    }

    @Test
    public void hmsTokensAndDataMessagesGoToMiPushOnce() {
        HmsPushService service = Robolectric.setupService(HmsPushService.class);
        service.onNewToken("hms-token-1");
        assertEquals("hms-token-1", FeatureFlags.getUploadedToken(service));
        // A refreshed token is uploaded in place of the synced one.
        service.onNewToken("hms-token-2");
        assertEquals("hms-token-2", FeatureFlags.getUploadedToken(service));

        // Handled messages are counted from this snapshot, so entries already in the list do not
        // affect the count.
        int before = FeatureFlags.getHandledMessages().size();
        service.onMessageReceived(message("m1", "{\"k\":1}"));
        // A message with empty data is expected not to be handled. Only the m1 payload is added.
        service.onMessageReceived(message("m2", ""));
        assertEquals(before + 1, FeatureFlags.getHandledMessages().size());
        assertEquals("{\"k\":1}", FeatureFlags.getHandledMessages().get(before));
    }

    @Test
    public void registerWithoutHmsCoreMarksTheTokenForRetry() throws Exception {
        // Sets the app id before registering.
        HmsAppConfig.setAppId("10086");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HmsPushManager.initActivity(activity);
        HmsPushManager.newInstance(activity).register();
        // Registration runs asynchronously, so the loop polls up to 100 times at 10 ms, about 1 s,
        // for the retry flag.
        for (int i = 0; i < 100 && !FeatureFlags.isPendingTokenRetry(); i++) {
            Thread.sleep(10);
        }
        assertTrue(FeatureFlags.isPendingTokenRetry());
    }
}
