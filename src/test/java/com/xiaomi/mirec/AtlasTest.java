/*
 * Opens the gallery through the app's router the way a link would, then builds AtlasActivity from
 * the intent the router started. One test publishes a two-page gallery to the test backend and
 * expects the pager filled, the source text set and the first page's description shown. The other
 * asks for an id the server does not have and expects the error view. MirecTestSupport.initSdk
 * starts the SDK for each test, and MirecTestSupport.await waits for the asynchronous load.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.AtlasActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;

import backend.AppTestBase;
import backend.Backend;
import backend.MirecApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A gallery opened through its route loads its pages from the server and pages through
 * them with the first page's text shown.
 */
public class AtlasTest extends AppTestBase {

    @Test
    public void atlasRouteShowsTheGalleryPages() {
        Application app = MirecTestSupport.initSdk();
        Map<String, Object> atlas = MirecTestSupport.article("g1", "a gallery");
        atlas.put("atlasPages", Arrays.asList(
                page("https://h5.mirec.example/img/g1-1.png", "first picture"),
                page("https://h5.mirec.example/img/g1-2.png", "second picture")));
        // The docId in the route below is the article's id, g1, so the activity's request finds
        // this gallery.
        MirecApi.publish("pictures", atlas);
        // blockingFirst waits for the router's first emission, so the activity has been started by
        // the time the next line reads it.
        Router.invokeUrl(app, "mirec://goto/atlasDetail?docId=g1").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_atlas);
        MirecTestSupport.await(() -> {
            // Asserting inside the wait fails at once, with the pending requests as the message,
            // if any request went unanswered, instead of waiting out the timeout.
            assertTrue(Backend.unanswered().toString(), Backend.unanswered().isEmpty());
            return pager.getAdapter() != null;
        });
        // Only a lower bound of two pages is checked; the failure message shows the actual count.
        assertTrue(String.valueOf(pager.getAdapter().getCount()), pager.getAdapter().getCount() >= 2);
        // The expected source text is the one the article helper gives the gallery g1.
        assertEquals("source-g1", ((TextView) activity.findViewById(R.id.tv_atlas_source)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_atlas_desc)).getText().toString().contains("first picture"));
        assertAllShown(activity);
    }

    @Test
    public void aGalleryTheServerDoesNotKnowShowsTheErrorView() {
        Application app = MirecTestSupport.initSdk();
        Router.invokeUrl(app, "mirec://goto/atlasDetail?docId=gone").blockingFirst();
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // the error stub leaves the layout once its view is shown
        MirecTestSupport.await(() -> activity.findViewById(R.id.error_view_stub) == null);
        assertNull(activity.findViewById(R.id.error_view_stub));
        assertAllShown(activity);
    }

    /**
     * One gallery page as the server sends it: an image url and its description.
     */
    private static Map<String, Object> page(String url, String desc) {
        Map<String, Object> page = new java.util.HashMap<>();
        page.put("url", url);
        page.put("desc", desc);
        return page;
    }
}
