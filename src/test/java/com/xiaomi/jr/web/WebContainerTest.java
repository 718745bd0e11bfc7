/*
 * Opens LinkableActivity with a url extra and checks, through WebView shadows, what the container
 * loads, what its bridge returns, how it routes navigations and which resource requests its
 * WebViewClient answers. open and bridge are package-level helpers that WebChromeClientTest also
 * uses. bridge fetches the FeatureInvoker the container registered as the page's JavaScript
 * interface. Work the container posts is made visible by idling the main looper before asserting.
 * Each test starts from MiFiAppLifecycleImpl.onCreate on the Robolectric application.
 */
package com.xiaomi.jr.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.pagereload.pagereload.PageReloaderRegistry;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: a url opens the web container; trusted pages load, fetch their resources through the
 * app's client and call features through the page's bridge, others are refused or handed to
 * the app of their scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest extends AppTestBase {
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
    }

    static LinkableActivity open(String url) {
        // setup drives the activity through create, start and resume, so the fragment's WebView is
        // ready by the time callers use it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
    }

    /** The bridge object that the page's scripts reach. */
    static FeatureInvoker bridge(LinkableActivity activity) {
        // The interface is read from the shadow under FeatureInvoker.JS_NAME, the same object a
        // page script would call.
        return (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void trustedPageLoadsAndCallsFeatureThroughBridge() {
        String page = "https://m.portal.example/index.html";
        LinkableActivity activity = open(page);
        WebView webView = activity.getWebFragment().getWebView();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // invoke takes module, action, a parameter string and a last argument left null here; the
        // answer is JSON with code 0 and content true.
        assertEquals("{\"code\":0,\"content\":true}", bridge(activity).invoke("WebView", "isWebRTCSupported", null, null));
        // WebView.clearHistory(false) reaches the page's host, which clears the history now.
        bridge(activity).invoke("WebView", "clearHistory", "false", null);
        // The clear reaches the WebView through posted work, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
    }

    @Test
    public void pageAsksOtherPagesToReloadWhenTheyReturn() {
        // Pages of earlier tests were never destroyed; the registry drops their cleared entries.
        PageReloaderRegistry.unregister(null);
        ActivityController<LinkableActivity> first = Robolectric.buildActivity(LinkableActivity.class,
                new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/list.html")).setup();
        LinkableActivity second = open("https://m.portal.example/edit.html");
        // Only the first page is stopped; the second stays current and makes the call.
        first.pause().stop();

        bridge(second).invoke("Reload", "setReload", "{\"reload\":true}", null);
        shadowOf(Looper.getMainLooper()).idle();
        first.restart().start().resume();
        // The stopped page reloads exactly once when it resumes, and the page that asked is not
        // reloaded.
        assertEquals(1, shadowOf(first.get().getWebFragment().getWebView()).getReloadInvocations());
        assertEquals(0, shadowOf(second.getWebFragment().getWebView()).getReloadInvocations());
    }

    @Test
    public void untrustedPagesAreRefusedAndOtherSchemesHandedOff() {
        LinkableActivity activity = open("https://pages.evil.test/index.html");
        // An untrusted host is refused before anything is loaded, so no url was ever loaded.
        assertNull(shadowOf(activity.getWebFragment().getWebView()).getLastLoadedUrl());

        LinkableActivity trusted = open("https://m.portal.example/index.html");
        // true means the container handled the navigation itself, so the web view does not load
        // the untrusted page.
        assertTrue(trusted.getWebFragment().overrideUrlLoading("https://pages.evil.test/next.html"));
        // A tel: link is not loaded either; it is handed off as an ACTION_VIEW intent with the
        // same Uri, which the shadow application records.
        assertTrue(trusted.getWebFragment().overrideUrlLoading("tel:10086"));
        Intent handedOff = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOff.getAction());
        assertEquals(Uri.parse("tel:10086"), handedOff.getData());
    }

    @Test
    public void trustedPagesResourcesLoadThroughTheAppsClient() throws Exception {
        LinkableActivity activity = open("https://m.pay.example/index.html");
        WebView webView = activity.getWebFragment().getWebView();
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // A GET to the trusted host's staticResource path is answered by the app's client with
        // status 200 and a body whose code is 0.
        WebResourceResponse resource = client.shouldInterceptRequest(webView, request("GET", "https://m.pay.example/jr/api/staticResource/version"));
        assertEquals(200, resource.getStatusCode());
        assertTrue(new String(readAll(resource.getData()), StandardCharsets.UTF_8).contains("\"code\":0"));
        // Other hosts' resources and other methods are left to the web view.
        assertNull(client.shouldInterceptRequest(webView, request("GET", "https://pages.evil.test/app.js")));
        assertNull(client.shouldInterceptRequest(webView, request("POST", "https://m.pay.example/jr/api/staticResource/version")));
    }

    /**
     * Reads until read returns -1 at the end of the stream; with a 4096-byte buffer read never
     * returns 0, so the > 0 test stops only there.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static WebResourceRequest request(String method, String url) {
        // Not a main frame, no redirect, no gesture, no headers; only the method and url vary, and
        // those are what the interception is tested on.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
