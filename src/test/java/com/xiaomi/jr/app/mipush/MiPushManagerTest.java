/*
 * Calls MiPushManager.init on the test application and checks the result through the push client
 * and the notification manager: there is a registration id, and each of the five named
 * notification channels exists.
 */
package com.xiaomi.jr.app.mipush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;

public class MiPushManagerTest extends AppTestBase {
    @Test
    public void initCreatesTheChannelsAndRegisters() {
        Application app = RuntimeEnvironment.getApplication();

        MiPushManager.init(app);
        assertNotNull(MiPushClient.getRegId(app));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String channel : new String[]{"personal", "welfare", "system", "notice", "activity"}) {
            // The channel id serves as the assertion message, so a failure names the missing
            // channel.
            assertNotNull(channel, notifications.getNotificationChannel(channel));
        }
        // Without a signed-in account, subscribe sets no account and no alias.
        MiPushManager.subscribe(app);
        assertTrue(MiPushClient.getAllUserAccount(app).isEmpty());
        assertTrue(MiPushClient.getAllAlias(app).isEmpty());
    }
}
