package com.xiaomi.jr.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A permission request: granted permissions answer at once, missing ones go to PermissionActivity. */
public class RequestTest extends AppTestBase {

    @Test
    public void grantedPermissionsAnswerWithoutThePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final boolean[] granted = {false};
        PermissionManager.requestPermission(app, Manifest.permission.CAMERA, new Request.Callback() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }

            @Override
            public void onDenied(String[] deniedPermission) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted[0]);
    }

    @Test
    public void missingPermissionsOpenThePermissionPage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionManager.requestPermissions(app, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA}, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                intent.getStringArrayExtra(PermissionActivity.KEY_NECESSARY_PERMISSIONS));
    }
}
