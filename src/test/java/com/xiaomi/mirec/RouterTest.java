/*
 * Tests Router.invokeUrl and the DummyActivity deeplink entry against a freshly set up SDK, and
 * reads each launch back from the Robolectric shadow application's queue of started activities.
 * blockingFirst waits for the route's single Optional result, so any intent the route starts is
 * already queued when it is read. An empty Optional comes back both when a screen opens and when
 * nothing matches. Only the started-activity queue tells the two cases apart.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.CollectActivity;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.activity.DummyActivity;
import com.xiaomi.mirec.activity.NewsDetailActivity;
import com.xiaomi.mirec.utils.Optional;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mirec:// routes open their screens with the extras the screens read; web addresses open
 * the web screen with its title shown; a deeplink reaches its screen through DummyActivity.
 */
public class RouterTest extends AppTestBase {

    @Test
    public void gotoRouteOpensTheDetailScreenWithTypedExtras() {
        Application app = MirecTestSupport.initSdk();
        // Every value arrives as query text. The asserts below show that the screen gets docId as
        // a String, pageType as an int and shouldDot as a boolean, while checkBack stays the
        // string "true".
        Optional<String> result = Router.invokeUrl(app,
                "mirec://goto/newsDetail?docId=d1&pageType=1&shouldDot=false&checkBack=true").blockingFirst();
        assertTrue(result.isEmpty());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("d1", intent.getStringExtra("docId"));
        // The defaults are chosen to differ from the route's values: 0 here against 1, and true
        // below against false. A missing extra therefore fails the check.
        assertEquals(1, intent.getIntExtra("pageType", 0));
        assertFalse(intent.getBooleanExtra("shouldDot", true));
        assertEquals("true", intent.getStringExtra("checkBack"));
    }

    @Test
    public void webAddressOpensTheWebScreenWithItsTitle() {
        Application app = MirecTestSupport.initSdk();
        Router.invokeUrl(app, "https://h5.mirec.example/page.html?a=1").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://h5.mirec.example/page.html?a=1", intent.getStringExtra("url"));
        assertEquals("true", intent.getStringExtra("show_title"));
    }

    @Test
    public void unknownRouteAndSchemeOpenNothing() {
        Application app = MirecTestSupport.initSdk();
        assertTrue(Router.invokeUrl(app, "mirec://goto/noSuchPage?x=1").blockingFirst().isEmpty());
        assertTrue(Router.invokeUrl(app, "ftp://host/file").blockingFirst().isEmpty());
        // One null check covers both calls, because a screen started by either one would leave the
        // queue non-empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deeplinkReachesItsScreenThroughTheTrampoline() {
        Application app = MirecTestSupport.initSdk();
        // The permission is granted before the trampoline is built, so the test does not depend on
        // a phone-state check blocking the forward.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse("mirec://goto/collectDetail"));
        // Only create() is called, so the forwarding intent must be started during onCreate for
        // the next line to find it.
        Robolectric.buildActivity(DummyActivity.class, deeplink).create();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("deep_link", intent.getStringExtra("ref"));
        assertEquals("true", intent.getStringExtra("checkBack"));
    }
}
