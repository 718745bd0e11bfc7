/*
 * Builds NDEF_DISCOVERED intents around a tag link, checks through the package manager which of
 * this package's activities may receive them, and then runs the entry activity to see what it
 * starts. The static entry runs through full setup. The dynamic entry runs only through create,
 * with the main looper idled or polled so posted work can run. The redirect case first stores a
 * tag id and its target with StartApi, then waits up to about five seconds for the page.
 */
package com.xiaomi.jr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.xiaomi.jr.app.settings.SettingsActivity;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.scaffold.LinkableActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.misc.AppConstants;
import backend.AppTestBase;
import backend.StartApi;

/**
 * NFC tag links, as the system hands a tag's NDEF link to the activities the manifest names: a
 * static tag opens the deeplink of its "url" parameter; a dynamic tag of the wallet host enters
 * its wallet entry, or, for a web page, the page that the tag link's server redirects to.
 */
public class NfcEntryTest extends AppTestBase {

    private static Intent tag(String link) {
        // The action the system uses for an NDEF tag, with the tag's link as data.
        return new Intent("android.nfc.action.NDEF_DISCOVERED", Uri.parse(link));
    }

    private static List<String> routedTo(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        // A copy with setPackage, so only this app's activities are queried and the caller's
        // intent is left unchanged.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void staticTagOpensItsLink() {
        // The target link is URL-encoded in the url parameter, so its own ? and & don't split the
        // outer query.
        Intent tag = tag("https://finance.example/nfc?url=" + Uri.encode(AppConstants.SETTINGS_URL));
        assertTrue(routedTo(tag).contains(NfcStaticEntryActivity.class.getName()));

        Activity entry = Robolectric.buildActivity(NfcStaticEntryActivity.class, tag).setup().get();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void dynamicTagEntersItsWalletEntry() {
        // Wallet host with an id and needLogin=false; this id's entry is expected to start a
        // BUGREPORT action.
        Intent tag = tag("https://app.wallet.example/?id=norlatix.feedback&needLogin=false");
        assertTrue(routedTo(tag).contains(NfcDynamicEntryActivity.class.getName()));

        Activity entry = Robolectric.buildActivity(NfcDynamicEntryActivity.class, tag).create().get();
        // Idles the main looper so work posted during create runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("miui.intent.action.BUGREPORT", started.getAction());
    }

    @Test
    public void dynamicTagWithoutAnEntryEndsTheLoadingScreen() {
        // Wallet host with no id: the loading screen finishes during create.
        Activity entry = Robolectric.buildActivity(NfcDynamicEntryActivity.class,
                tag("https://app.wallet.example/")).create().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void dynamicTagOfAWebPageFollowsTheServersRedirect() throws InterruptedException {
        // The backend maps tag id T7 to the notice page.
        StartApi.writeNfcTag("T7", "https://finance.example/notice?id=7");
        Intent tag = tag(ServiceMappingUtils.toEnvUrl("https://app.wallet.example/nfc?id=T7"));

        Robolectric.buildActivity(NfcDynamicEntryActivity.class, tag).create();
        Intent page = null;
        // Polls up to 100 times at 50 ms (5 s), idling the main looper each time, until the entry
        // starts a page after the server's answer.
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LinkableActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/notice?id=7"));
    }
}
