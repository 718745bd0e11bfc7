/*
 * Starts the wallet app and then runs each entry from where it begins: a deeplink into
 * AppEntryActivity, a push message, and entries opened through EntryManager. Most tests register
 * the card service package, com.miui.dalmedor, with the package manager, together with an activity
 * for the intents that its entries build, so that resolving them lands on that package. Entries
 * that load data on another thread are polled, with the main looper idled on each turn until a
 * started activity appears.
 */
package com.norlatix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.cta.CtaStore;
import backend.AppTestBase;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.push.MessageDispatcher;
import com.norlatix.push.PushEntryActivity;
import com.norlatix.tsm.TsmUtils;
import com.norlatix.wallet.ui.AppEntryActivity;
import com.xiaomi.jr.scaffold.LinkableActivity;
import extension.ExtensionManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The wallet's entry jobs from their starts: the deeplink entry activity, a push message and the
 * transit card entry, with the NFC card service app (com.miui.dalmedor) on the device.
 */
public class WalletEntryJobsTest extends AppTestBase {
    /**
     * The Robolectric application, set again before each test.
     */
    private Application app;

    /**
     * WalletApp is created by hand. The tests then need the norlatix.nfcBankCard module to be
     * registered, so the loop polls for it up to 100 times at 50 ms, about 5 s, and goes on even
     * if it never appears.
     */
    @Before
    public void startWallet() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        WalletApp.get(app).onCreate();
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.nfcBankCard") == null; i++) {
            Thread.sleep(50);
        }
        CtaStore.markPassed(app);
    }

    /** Installs the card service app with an activity that takes the given intents. */
    private void installCardService(Intent... intents) {
        // Registers the package with versionCode 30. Every intent passed in resolves to
        // com.miui.dalmedor.CardActivity; with no intents only the package is registered.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.miui.dalmedor";
        info.versionCode = 30;
        shadowOf(app.getPackageManager()).installPackage(info);
        for (Intent intent : intents) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = "com.miui.dalmedor";
            resolve.activityInfo.name = "com.miui.dalmedor.CardActivity";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolve);
        }
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void deeplinkOpensTheEntryWithItsId() {
        installCardService(TsmUtils.createBankCardIssueIntent(null));
        // needLogin=false lets the entry go ahead without sign-in, and the miref query value is
        // expected to come out as an extra on the started intent.
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class,
                view("norlatix://walletapp?id=norlatix.nfcBankCard&needLogin=false&miref=test")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(entry).getNextStartedActivityForResult();
        assertNotNull(started);
        // The entry starts the card service for a result with request code 1001, not with the
        // caller's code.
        assertEquals(1001, started.requestCode);
        assertEquals("com.miui.dalmedor", started.intent.getPackage());
        assertEquals("BANKCARD", started.intent.getData().getQueryParameter("type"));
        assertEquals("test", started.intent.getStringExtra("miref"));
    }

    @Test
    public void deeplinkRefusesAnEntryThatIsNotExported() {
        // The same deeplink form with norlatix.barcode is refused. The entry finishes with 7 under
        // "code" in its result intent (0 would mean no code was put).
        Activity entry = Robolectric.buildActivity(AppEntryActivity.class,
                view("norlatix://walletapp?id=norlatix.barcode&needLogin=false")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        assertEquals(7, shadowOf(entry).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void pushEntryMessageOpensItsEntry() {
        installCardService(TsmUtils.createBankCardIssueIntent(null));
        // The push payload is JSON whose "entry" object gives the id, type local, needLogin false
        // and a deeplink url. Dispatching it starts PushEntryActivity through the application
        // context.
        MessageDispatcher.dispatch(app,
                "{\"entry\":{\"id\":\"norlatix.nfcBankCard\",\"type\":\"local\",\"needLogin\":false,"
                        + "\"url\":\"norlatix://walletapp?id=norlatix.nfcBankCard&from=push\"}}");
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(PushEntryActivity.class.getName(), push.getComponent().getClassName());

        // Building PushEntryActivity from that same intent opens the card service entry and then
        // finishes.
        Activity entry = Robolectric.buildActivity(PushEntryActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.miui.dalmedor", started.getPackage());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void transitCardWithoutCardsOpensTheCardServiceIntroduction() throws InterruptedException {
        Intent introduction = new Intent("com.miui.dalmedor.action.INTRODUCTION").setPackage("com.miui.dalmedor");
        // Both the transit card entry intent and the introduction action resolve to the card
        // service, so the entry can choose the introduction page.
        installCardService(TsmUtils.createEnterDalmeDorIntent(), introduction);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // enterByIdFromActivity returns true once the entry starts. Here it opens
        // TranslucentActivity for request code 5.
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.nfcTrafficCard", caller, null, 5));
        ShadowActivity.IntentForResult entry = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(TranslucentActivity.class.getName(), entry.intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(TranslucentActivity.class, entry.intent).setup().get();
        // The card count is read on a background thread.
        ShadowActivity.IntentForResult started = null;
        // Up to 100 turns of 20 ms, about 2 s. Each turn idles the main looper so that a start
        // posted from the other thread is delivered before the caller looks.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivityForResult();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        assertEquals("com.miui.dalmedor.action.INTRODUCTION", started.intent.getAction());
    }

    @Test
    public void anAppEntryWithASelectorFallsBackToTheMarket() throws Exception {
        EntryData bank = new EntryData();
        // An app entry whose intentUri carries a selector (SEL). No package com.bank.app is
        // registered in this test.
        bank.parseEntryData(new JSONObject("{\"id\":\"bank\",\"type\":\"app\",\"packageName\":\"com.bank.app\","
                + "\"intentUri\":\"intent://open#Intent;scheme=bankapp;SEL;action=android.intent.action.VIEW;end\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EntryManager.getInstance().enterFromActivity(caller, bank, null, 6));
        Uri market = shadowOf(caller).getNextStartedActivityForResult().intent.getData();
        // The caller is sent to a market URI whose id query is the entry's packageName.
        assertEquals("market", market.getScheme());
        assertEquals("com.bank.app", market.getQueryParameter("id"));
    }

    @Test
    public void walletEntriesOpenTheScannerTheBugReportAndTheHomePage() {
        Intent scan = new Intent("miui.intent.action.scanbarcode");
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.xiaomi.scanner";
        scanner.activityInfo.name = "com.xiaomi.scanner.ScanActivity";
        // Registers a scanner activity so that the scanbarcode action resolves. Without it the
        // barcode entry would have nothing to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(scan, scanner);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.barcode", caller, null, 3));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("miui.intent.action.scanbarcode", started.intent.getAction());
        assertEquals(app.getPackageName(), started.intent.getStringExtra("fromApp"));
        // The caller's request code 3 reaches the started intent unchanged.
        assertEquals(3, started.requestCode);

        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.feedback", caller, null, 4));
        started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("miui.intent.action.BUGREPORT", started.intent.getAction());
        assertEquals(app.getPackageName(), started.intent.getStringExtra("packageName"));

        // The home entry opens the wallet's home page, of the menu it is given, in the web container, where it loads.
        Bundle menu = new Bundle();
        // The menu id given under norlatix_home_menu_id becomes the id query of the home URL, for
        // example "cards" in /app/home?id=cards.
        menu.putString("norlatix_home_menu_id", "cards");
        assertTrue(EntryManager.getInstance().enterByIdFromActivity("norlatix.home", caller, menu, 5));
        Intent home = shadowOf(caller).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(LinkableActivity.class.getName(), home.getComponent().getClassName());
        Uri url = Uri.parse(home.getStringExtra("url"));
        assertEquals("/app/home", url.getPath());
        assertEquals("cards", url.getQueryParameter("id"));
        LinkableActivity page = Robolectric.buildActivity(LinkableActivity.class, home).setup().get();
        // Building LinkableActivity from that intent must load exactly the URL passed in its "url"
        // extra.
        assertEquals(url.toString(), shadowOf(page.getWebFragment().getWebView()).getLastLoadedUrl());
    }
}
