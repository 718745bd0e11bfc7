package com.norlatix.eid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rongcard.eidapi.EidManager;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: an eID page in the web container asks the Eid feature about the device's eID: whether
 * the element carries it, the element's serial, the eID's state, and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EidPageTest {
    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        Application app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        Intent intent = new Intent(app, LinkableActivity.class).putExtra("url", "https://m.pay.example/eid");
        LinkableActivity activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void pageReadsTheElementsEid() {
        assertEquals("{\"code\":0,\"content\":true}", bridge.invoke("Eid", "geteIDSupport", "", null));
        String serial = EidManager.getInstance(RuntimeEnvironment.getApplication()).getCarrierSn();
        assertEquals("{\"code\":0,\"content\":\"" + serial + "\"}", bridge.invoke("Eid", "geteIDcarrierSn", "", null));
        // No eID opened on the element: nothing to delete.
        assertEquals("{\"code\":0,\"content\":0}", bridge.invoke("Eid", "geteIDState", "", null));
        assertEquals("{\"code\":0,\"content\":false}", bridge.invoke("Eid", "deleteCard", "", null));
    }
}
