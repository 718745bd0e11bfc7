/*
 * Checks EntryManager's routing under Robolectric. A known local id starts the web page with its
 * arguments in the URL, and an unknown id starts nothing. A web entry's extraData becomes query
 * parameters. An app entry whose app is absent opens the market, or its url page if it has one.
 * Each start is read back through ShadowStart from a blank caller activity.
 */
package com.dorvoro.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorvoro.web.sdk.app.NorlatixWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;

/** The SDK's entry router: local entries by id, web pages and other apps named by server data. */
public class EntryRouterTest extends AppTestBase {
    private Activity caller;

    @Before
    public void setUp() {
        // A plain activity as the caller, so any activity it starts comes only from the router.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void findPasswordOpensTheSecurityPage() {
        Bundle args = new Bundle();
        args.putString("processId", "p1");
        // The request code 1003 passed here must come back with the started intent.
        assertTrue(EntryManager.INSTANCE.enterLocal("norlatix.findPassword", caller, args, 1003));

        ShadowStart start = ShadowStart.of(caller);
        assertEquals(1003, start.requestCode);
        assertEquals(NorlatixWebActivity.class.getName(), start.intent.getComponent().getClassName());
        Uri url = Uri.parse(start.intent.getStringExtra("url"));
        assertEquals("/security/passwordPageApi", url.getPath());
        assertEquals("p1", url.getQueryParameter("processId"));
        // Building the web activity from that intent checks that the page loads the URL it was
        // given.
        NorlatixWebActivity page = Robolectric.buildActivity(NorlatixWebActivity.class, start.intent).setup().get();
        assertEquals(start.intent.getStringExtra("url"), shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void webAndAppEntriesFollowTheirData() throws Exception {
        // An unknown id returns false and leaves no started activity.
        assertFalse(EntryManager.INSTANCE.enterLocal("norlatix.noSuchEntry", caller, new Bundle(), 1));
        assertNull(shadowOf(caller).getNextStartedActivityForResult());

        EntryData web = EntryData.Companion.parseEntryData(
                "{\"type\":\"web\",\"id\":\"help\",\"url\":\"https://m.pay.example/help\",\"extraData\":{\"topic\":\"cvv\"}}");
        Bundle local = new Bundle();
        local.putString("processId", "dropped");
        // The caller's processId is passed in the bundle but must not reach a web entry's URL.
        assertTrue(EntryManager.INSTANCE.enter(caller, web, local, 7));
        Uri page = Uri.parse(ShadowStart.of(caller).intent.getStringExtra("url"));
        assertEquals("cvv", page.getQueryParameter("topic"));
        // The router adds from=webEntry alongside the extraData topic.
        assertEquals("webEntry", page.getQueryParameter("from"));
        assertNull(page.getQueryParameter("processId"));

        EntryData missingApp = EntryData.Companion.parseEntryData(
                "{\"type\":\"app\",\"id\":\"bank\",\"intentUri\":\"intent://open#Intent;scheme=bankapp;package=com.bank.app;end\"}");
        // com.bank.app is not installed here, so with no url the router falls back to the market
        // page for that package.
        assertTrue(EntryManager.INSTANCE.enter(caller, missingApp, null, 8));
        Uri market = ShadowStart.of(caller).intent.getData();
        assertEquals("market", market.getScheme());
        assertEquals("com.bank.app", market.getQueryParameter("id"));
        assertEquals("wallet", market.getQueryParameter("ref"));

        EntryData appWithBackUrl = EntryData.Companion.parseEntryData(
                "{\"type\":\"app\",\"id\":\"bank\",\"url\":\"https://m.pay.example/bank\","
                        + "\"intentUri\":\"intent://open#Intent;scheme=bankapp;package=com.bank.app;end\"}");
        // The same app entry with a url opens that page instead of the market.
        assertTrue(EntryManager.INSTANCE.enter(caller, appWithBackUrl, null, 9));
        assertEquals("/bank", Uri.parse(ShadowStart.of(caller).intent.getStringExtra("url")).getPath());
    }

    @Test
    public void anAppIntentWithASelectorStillFallsBackToTheMarket() {
        EntryData app = EntryData.Companion.parseEntryData(
                "{\"type\":\"app\",\"id\":\"bank\",\"packageName\":\"com.bank.app\","
                        + "\"intentUri\":\"intent://open#Intent;scheme=bankapp;SEL;action=android.intent.action.VIEW;end\"}");
        // The intent URI names no package, so the market link takes com.bank.app from the entry's
        // packageName.
        assertTrue(EntryManager.INSTANCE.enter(caller, app, null, 10));
        Uri market = ShadowStart.of(caller).intent.getData();
        assertEquals("market", market.getScheme());
        assertEquals("com.bank.app", market.getQueryParameter("id"));
    }

    /** The next activity the caller started for a result. */
    private static final class ShadowStart {
        Intent intent;
        int requestCode;

        static ShadowStart of(Activity activity) {
            // getNextStartedActivityForResult removes the start it returns, so successive calls in
            // one test read successive starts.
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
            ShadowStart s = new ShadowStart();
            s.intent = r.intent;
            s.requestCode = r.requestCode;
            return s;
        }
    }
}
