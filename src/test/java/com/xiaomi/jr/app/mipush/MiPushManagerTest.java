package com.xiaomi.jr.app.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.AppTestBase;

public class MiPushManagerTest extends AppTestBase {
    @Test
    public void initRegistersAndSubscribeFollowsTheSignedInAccount() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("20001");

        MiPushManager.init(app);
        assertNotNull(MiPushClient.getRegId(app));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("welfare"));

        MiPushManager.subscribe(app);
        assertEquals(Collections.singletonList("20001"), MiPushClient.getAllUserAccount(app));

        MiPushManager.unsubscribe(app);
        assertTrue(MiPushClient.getAllUserAccount(app).isEmpty());
        assertTrue(MiPushClient.getAllAlias(app).isEmpty());
    }
}
