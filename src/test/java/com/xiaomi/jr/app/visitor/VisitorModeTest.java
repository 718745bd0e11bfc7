package com.xiaomi.jr.app.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xiaomi.jr.app.R;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.DialogManager;

import app.misc.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the visitor (guest) page, opened by its link, answers its page's links: openpage: opens
 * another visitor page, policyalert: the consent dialog, closeapp: leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorModeTest {
    @Test
    public void visitorPageAnswersItsSchemes() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        DeeplinkUtils.openDeeplink(app, null, AppConstants.VISITOR_URL);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MiFiVisitorActivity.class.getName(), opened.getComponent().getClassName());
        // Not made visible: on screen, its loading animation would run for as long as the page
        // loads.
        MiFiVisitorActivity visitor = Robolectric.buildActivity(MiFiVisitorActivity.class, opened).create().start().resume().get();
        WebViewClient client = shadowOf(visitorWebView(visitor)).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(visitorWebView(visitor), "openpage://page?url=https%3A%2F%2Ffinance.example%2Fvisitor%2Fabout"));
        Intent next = shadowOf(visitor).getNextStartedActivity();
        assertEquals(MiFiVisitorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://finance.example/visitor/about", next.getStringExtra("url"));

        // A tap within 300 ms (wall clock) of the last one, another test's too, is ignored.
        Thread.sleep(300);
        assertTrue(client.shouldOverrideUrlLoading(visitorWebView(visitor), "policyalert://show"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DialogManager.isShowing("cta"));

        assertTrue(client.shouldOverrideUrlLoading(visitorWebView(visitor), "closeapp://exit"));
        assertTrue(visitor.isFinishing());
    }

    private static WebView visitorWebView(MiFiVisitorActivity visitor) {
        return ((com.xiaomi.jr.web.pulltorefresh.PullToRefreshWebView) visitor.findViewById(R.id.pull_web_view)).getRefreshableView();
    }
}
