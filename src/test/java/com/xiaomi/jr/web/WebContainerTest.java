package com.xiaomi.jr.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.pagereload.pagereload.PageReloaderRegistry;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: a url opens the web container; trusted pages load and call features through the page's
 * bridge, others are refused or handed to the app of their scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
    }

    static LinkableActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
    }

    /** The bridge object that the page's scripts reach. */
    static FeatureInvoker bridge(LinkableActivity activity) {
        return (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void trustedPageLoadsAndCallsFeatureThroughBridge() {
        String page = "https://m.portal.example/index.html";
        LinkableActivity activity = open(page);
        WebView webView = activity.getWebFragment().getWebView();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        assertEquals("{\"code\":0,\"content\":true}", bridge(activity).invoke("WebView", "isWebRTCSupported", null, null));
        // WebView.clearHistory(false) reaches the page's host, which clears the history now.
        bridge(activity).invoke("WebView", "clearHistory", "false", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
    }

    @Test
    public void pageAsksOtherPagesToReloadWhenTheyReturn() {
        // Pages of earlier tests were never destroyed; a cleared one would end the registry's walk.
        PageReloaderRegistry.unregister(null);
        ActivityController<LinkableActivity> first = Robolectric.buildActivity(LinkableActivity.class,
                new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/list.html")).setup();
        LinkableActivity second = open("https://m.portal.example/edit.html");
        first.pause().stop();

        bridge(second).invoke("Reload", "setReload", "{\"reload\":true}", null);
        shadowOf(Looper.getMainLooper()).idle();
        first.restart().start().resume();
        assertEquals(1, shadowOf(first.get().getWebFragment().getWebView()).getReloadInvocations());
        assertEquals(0, shadowOf(second.getWebFragment().getWebView()).getReloadInvocations());
    }

    @Test
    public void untrustedPagesAreRefusedAndOtherSchemesHandedOff() {
        LinkableActivity activity = open("https://pages.evil.test/index.html");
        assertNull(shadowOf(activity.getWebFragment().getWebView()).getLastLoadedUrl());

        LinkableActivity trusted = open("https://m.portal.example/index.html");
        assertTrue(trusted.getWebFragment().overrideUrlLoading("https://pages.evil.test/next.html"));
        assertTrue(trusted.getWebFragment().overrideUrlLoading("tel:10086"));
        Intent handedOff = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOff.getAction());
        assertEquals(Uri.parse("tel:10086"), handedOff.getData());
    }
}
