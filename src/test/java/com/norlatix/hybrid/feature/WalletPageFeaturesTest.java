/*
 * Tests the UCashier feature that a pay page reaches through the hybrid bridge. Setup runs the app
 * lifecycle and the wallet app, waits for the "norlatix.ucashier" module, and opens a page whose
 * bridge the tests call directly. A pay call answers {"code":0} at once and starts CounterActivity
 * for a result. The test feeds a result back through the shadow activity and idles the main
 * looper. The page's callback is then found evaluated in the web view, with the cashier's answer
 * wrapped as a JSON string in content.
 */
package com.norlatix.hybrid.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dorvoro.common.data.XmpSettings;
import com.dorvoro.ucashier.ui.CounterActivity;
import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import extension.ExtensionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: a pay page in the web container hands its order to the unified cashier (UCashier.pay, or
 * payV2 with the page's extras) and gets the payment result back through its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageFeaturesTest {
    private LinkableActivity activity;
    private FeatureInvoker bridge;

    @Before
    public void openPayPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        WalletApp.get(app).onCreate();
        // Waits at most 100 rounds of 50 ms, about 5 s, for the module to be registered. It
        // continues even if the module is still missing, in which case the tests fail on the
        // cashier not opening.
        for (int i = 0; i < 100 && ExtensionManager.getInstance().getModule("norlatix.ucashier") == null; i++) {
            Thread.sleep(50);
        }
        Intent intent = new Intent(app, LinkableActivity.class).putExtra("url", "https://m.checkout.example/pay");
        activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void uCashierPayOpensTheCashierAndAnswersThePageWithItsResult() {
        // pay takes the order as a JSON string argument; the immediate {"code":0} only
        // acknowledges the call, and the payment result comes later through the onPaid callback.
        assertEquals("{\"code\":0}", bridge.invoke("UCashier", "pay", "\"order-1\"", "onPaid"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CounterActivity.class.getName(), started.intent.getComponent().getClassName());
        // The cashier reports code 0 and result "paid" as extras of the result intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("code", 0).putExtra("result", "paid"));
        // Idling runs the callback posted to the main looper before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // onPaid receives a single-quoted JSON with code 0 whose content is the extras serialized
        // as a string. That string is escaped once inside the outer JSON and again as a Java
        // literal, hence the quadruple backslashes.
        assertEquals("onPaid('{\"code\":0,\"content\":\"{\\\\\"code\\\\\":0,\\\\\"result\\\\\":\\\\\"paid\\\\\"}\"}');",
                shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void uCashierPayV2HandsTheExtrasToTheCashierAndAnswersACancel() {
        assertEquals("{\"code\":0}", bridge.invoke("UCashier", "payV2",
                "{\"order\":\"order-2\",\"extras\":{\"supportPayTypes\":\"BALANCE\"}}", "onPaid"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // payV2 passes the order under "order" and the page's extras as the bundle "extra" inside
        // the fragment-arguments bundle of the cashier intent.
        Bundle args = started.intent.getBundleExtra(XmpSettings.KEY_FRAGMENT_ARGUMENTS);
        assertEquals("order-2", args.getString("order"));
        assertEquals("BALANCE", args.getBundle("extra").getString("supportPayTypes"));
        // A canceled result with no intent reaches the page as code 100, with content {"code":-1}.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onPaid('{\"code\":100,\"content\":\"{\\\\\"code\\\\\":-1}\"}');",
                shadowOf(activity.getWebFragment().getWebView()).getLastEvaluatedJavascript());
        // An order the page leaves out is refused before the cashier opens.
        assertEquals(200, com.google.gson.JsonParser.parseString(bridge.invoke("UCashier", "payV2", "{\"extras\":{}}", "onPaid"))
                .getAsJsonObject().get("code").getAsInt());
    }
}
