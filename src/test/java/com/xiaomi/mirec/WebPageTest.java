/*
 * Opens CommonWebViewActivity by path through the route and gets its JavaScript bridge, registered
 * as "miui", through the Robolectric web view shadow. The tests then call bridge methods directly,
 * as page script would. The first test checks the loaded address and that openAtlasMode starts
 * AtlasActivity with the pictures it is given. The other two tests use openPage to exercise
 * sharing and reading the app channel from the package meta-data.
 */
package com.xiaomi.mirec;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.js.MiuiJsApiImpl;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.webview.WebViewContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opened by path through its route loads under the feed's host, and its
 * `window.miui` bridge opens the pictures the page hands it in the gallery (JS openAtlasMode).
 */
public class WebPageTest extends AppTestBase {

    @Test
    public void webPageLoadsAndItsBridgeOpensTheGallery() {
        Application app = MirecTestSupport.initSdk();
        // The path task.html is joined to Constants.getHost() with a slash, which gives host +
        // "/task.html" as asserted below.
        Router.invokeUrl(app, "mirec://goto/commonWebViewByPath?path=task.html&showTitle=true").blockingFirst();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebViewContainer container = activity.findViewById(R.id.web_view_container);
        ShadowWebView web = shadowOf(container.getWebViewEx());
        assertEquals(Constants.getHost() + "/task.html", web.getLastLoadedUrl());
        assertAllShown(activity);

        MiuiJsApiImpl miui = (MiuiJsApiImpl) web.getJavascriptInterface("miui");
        // The first argument is a position given as text, and the second is a JSON array of two
        // addresses. The asserts expect two pages in the pager, with index 1, the second picture,
        // current.
        miui.openAtlasMode("1", "[\"https://h5.mirec.example/img/p1.png\",\"https://h5.mirec.example/img/p2.png\"]");
        MirecTestSupport.await(() -> true);
        // The gallery is started from the activity, so its intent sits in the activity shadow's
        // queue, not the application's.
        Intent atlas = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtlasActivity.class.getName(), atlas.getComponent().getClassName());
        AtlasActivity gallery = Robolectric.buildActivity(AtlasActivity.class, atlas).setup().get();
        ViewPager pager = gallery.findViewById(R.id.vp_atlas);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Takes the same route as the first test and returns the bridge object, so tests can call it
     * without repeating the setup.
     */
    private static MiuiJsApiImpl openPage(Application app) {
        Router.invokeUrl(app, "mirec://goto/commonWebViewByPath?path=task.html&showTitle=true").blockingFirst();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebViewContainer container = activity.findViewById(R.id.web_view_container);
        return (MiuiJsApiImpl) shadowOf(container.getWebViewEx()).getJavascriptInterface("miui");
    }

    @Test
    public void pageSharingWithAnEmptyOrUnknownChannelIsIgnored() {
        Application app = MirecTestSupport.initSdk();
        MiuiJsApiImpl miui = openPage(app);
        // Neither share names a target (1 QQ, 2 WeChat, 3 Moments), so the page stays as it is.
        miui.share("a title", "a summary", "https://h5.mirec.example/doc/a1", "", "");
        miui.share("a title", "a summary", "https://h5.mirec.example/doc/a1", "", "qq");
        // Nothing is asserted after the wait. The test passes as long as neither share call, nor
        // the work it queues, throws.
        MirecTestSupport.await(() -> true);
    }

    @Test
    public void bridgeGivesThePageTheChannelTheHostDeclares() {
        Application app = MirecTestSupport.initSdk();
        // The shadow package manager's mutable package info is edited in place, so meta-data read
        // later from the package sees the new key.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when the package declares none, so a Bundle is created before the key
        // is put.
        if (info.metaData == null) {
            info.metaData = new android.os.Bundle();
        }
        info.metaData.putString("APP_CHANNEL", "store-7");
        // The page is opened only after the key is set. getAppChannel must return the value stored
        // under APP_CHANNEL.
        assertEquals("store-7", openPage(app).getAppChannel());
    }
}
