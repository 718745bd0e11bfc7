/*
 * Seeds a card whose secret is encrypted with the CardRequestFactory key. It then opens a
 * LinkableActivity page and calls the CardFolder feature through the page's JavaScript bridge, as
 * the page itself would. The answer arrives as a callback script evaluated in the WebView, so the
 * test polls the last evaluated script while idling the main looper. It then compares that script
 * with the expected reply.
 */
package com.xiaomi.jr.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.CardFolderApi;
import cardapi.CardRequestFactory;
import crypto.CipherUtil;

/**
 * Job: a card page asks the CardFolder feature for a card's secret key, which the app opens with
 * the user's card key.
 */
public class CardFolderFeatureTest extends AppTestBase {
    @After
    public void signOut() {
        XiaomiAccountManager.setUserId(null);
    }

    @Test
    public void cardDetailGivesThePageTheOpenedSecretKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        signIn("10086");
        XiaomiAccountManager.setUserId("10086");
        String secret = CipherUtil.generateKey();
        // The comment info is left empty because only the secret key is read back.
        String cardId = (String) CardFolderApi.keep("10086", "id_card", "", CipherUtil.encrypt(secret, CardRequestFactory.create(app).key), "").get("credentialId");

        LinkableActivity activity = Robolectric.buildActivity(LinkableActivity.class,
                new Intent(app, LinkableActivity.class).putExtra("url", "https://m.portal.example/card.html")).setup().get();
        WebView webView = activity.getWebFragment().getWebView();
        FeatureInvoker bridge = (FeatureInvoker) shadowOf(webView).getJavascriptInterface(FeatureInvoker.JS_NAME);
        // The argument is a JSON string, hence the added quotes. onCard names the page function
        // the answer is sent to.
        bridge.invoke("CardFolder", "getCardDetail", "\"" + cardId + "\"", "onCard");
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(webView).getLastEvaluatedJavascript() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The field named encryptedSecretKey carries the secret exactly as generated, so the app
        // decrypted it before answering.
        assertEquals("onCard('{\"code\":0,\"content\":{\"encryptedSecretKey\":\"" + secret + "\"}}');",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
