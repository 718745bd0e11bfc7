/*
 * Checks that Utils.getFusedRealtimeLocationSync gives up and returns null, rather than blocking
 * for good, when the fused provider is enabled but no fix is ever delivered.
 */
package com.xiaomi.jr.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device's location as the app's shared helpers read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void aFusedFixThatNeverComesEndsTheWaitWithNoLocation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        // Seeded with a non-null Location, so a null afterwards proves the method returned null
        // rather than the thread never assigning.
        Location[] answer = {new Location("none")};
        Thread caller = new Thread(() -> answer[0] = Utils.getFusedRealtimeLocationSync(app));
        // A daemon thread with a 20 s join, so a wait that never ends fails the assertion without
        // keeping the JVM alive.
        caller.setDaemon(true);
        caller.start();
        caller.join(20000);
        assertFalse("the caller still waits", caller.isAlive());
        assertNull(answer[0]);
    }
}
