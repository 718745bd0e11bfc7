/*
 * Checks that installing an APK without permission to request installs first starts
 * InstallPermissionSettingResultActivity. That activity asks the system's unknown-sources settings
 * screen for a result. Once permission is granted and RESULT_OK comes back, it finishes and a VIEW
 * intent with the APK's MIME type and a content URI is started.
 */
package com.xiaomi.jr.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

import backend.AppTestBase;

public class ApkInstallerTest extends AppTestBase {
    @Test
    public void installAsksForTheInstallPermissionFirstThenHandsTheApkToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        // Two bytes are enough, since only the file's path is handed to the installer.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        ShadowApplication shadowApp = shadowOf(app);
        // The permission is denied first, so install must take the permission route.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);

        ApkInstaller.install(app, apk.getPath());
        Intent settings = shadowApp.getNextStartedActivity();
        assertEquals(InstallPermissionSettingResultActivity.class.getName(), settings.getComponent().getClassName());

        InstallPermissionSettingResultActivity activity =
                Robolectric.buildActivity(InstallPermissionSettingResultActivity.class, settings).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.getAction());

        // Permission is granted before the result arrives, so the activity sees it as granted.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
    }
}
