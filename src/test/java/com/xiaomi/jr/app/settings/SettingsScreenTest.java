/*
 * Opens the root settings screen and taps its own rows. A provider registered under the launcher's
 * app-hide authority records each call and answers whether the icon is still hidden. A restore
 * call flips it to shown. The first test waits for the restore row to appear, taps it, and checks
 * that the restore call went out and that the row now reads checked. The second test checks that
 * tapping follow-system dark mode stores true.
 */
package com.xiaomi.jr.app.settings;

import static com.xiaomi.jr.app.settings.SettingsTestSupport.await;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.fragment;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.open;
import static com.xiaomi.jr.app.settings.SettingsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.theme2.FollowSystemDarkModeStore;
import backend.AppTestBase;
import backend.TestContentProvider;

/** Job: the settings screen, opened by its link, with its own rows. */
public class SettingsScreenTest extends AppTestBase {
    /** The launcher's app-hide provider of the device: the app's icon is hidden until restored. */
    public static class HomeHideProvider extends TestContentProvider {
        static final List<String> calls = new ArrayList<>();
        /**
         * Stays true until a restoreHiddenApp call arrives.
         */
        static boolean hidden = true;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            calls.add(method + ":" + extras.getString("packageName"));
            if ("restoreHiddenApp".equals(method)) {
                hidden = false;
            }
            Bundle result = new Bundle();
            // Answers the hidden flag as the string "true" or "false", read after the call, so a
            // restore call answers "false".
            result.putString("result", String.valueOf(hidden));
            return result;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        new MiFiAppLifecycleImpl(app).onCreate();
        WalletApp.get(app).onCreate();
        // The statics are reset before the provider is registered, so calls and state from earlier
        // tests do not leak into this one.
        HomeHideProvider.calls.clear();
        HomeHideProvider.hidden = true;
        Robolectric.setupContentProvider(HomeHideProvider.class, "com.miui.home.app.hide");
    }

    @Test
    public void aHiddenDesktopIconIsOfferedAndRestored() throws Exception {
        SettingsActivity activity = open(null, null);
        SettingsFragment settings = (SettingsFragment) fragment(activity);
        // The row's visibility is set only after the provider answers, so the test polls the
        // looper until it shows.
        await(() -> settings.findPreference("restorePreference").isVisible());
        assertTrue("the restore row shows while the icon is hidden", settings.findPreference("restorePreference").isVisible());
        RestoreDesktopPreference restore = settings.findPreference("restoreDesktopIcon");
        assertFalse(restore.isChecked());

        tap(settings, "restoreDesktopIcon");

        assertTrue(HomeHideProvider.calls.contains("restoreHiddenApp:com.norlatix.wallet"));
        assertFalse(HomeHideProvider.hidden);
        assertTrue("the row reads added", restore.isChecked());
    }

    @Test
    public void followingTheSystemDarkModeIsStored() {
        // Stored as false first, so a single tap must turn it on.
        FollowSystemDarkModeStore.setFollowSystemDarkMode(app, false);
        SettingsActivity activity = open(null, null);
        SettingsFragment settings = (SettingsFragment) fragment(activity);

        tap(settings, "followSystemDarkMode");

        assertTrue(FollowSystemDarkModeStore.isFollowSystemDarkMode(app));
        // isChecked is autoboxed and compared with Boolean.TRUE.
        assertEquals(Boolean.TRUE, ((MiFiSwitchPreferenceCompat) settings.findPreference("followSystemDarkMode")).isChecked());
    }
}
