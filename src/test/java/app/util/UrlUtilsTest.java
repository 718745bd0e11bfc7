package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Which return URLs count as the pay domain, and how entry parameters reach pages.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    private static final String PAY = "https://m.checkout.example/";

    @Test
    public void onlyUrlsOnThePrefixHostMatch() {
        assertTrue(UrlUtils.matchesPrefix("https://m.checkout.example/result?id=1", PAY));
        assertTrue(UrlUtils.matchesPrefix("HTTPS://M.Checkout.Example/result", PAY));
        assertFalse(UrlUtils.matchesPrefix("https://m.checkout.example.evil.test/result", PAY));
        assertFalse(UrlUtils.matchesPrefix("http://m.checkout.example/result", PAY));
        assertFalse(UrlUtils.matchesPrefix("https://evil.test/?u=https://m.checkout.example/", PAY));
        assertFalse(UrlUtils.matchesPrefix(null, PAY));
    }

    @Test
    public void extrasBecomeQueryParameters() {
        Bundle extras = new Bundle();
        extras.putString("from", "webEntry");
        extras.putInt("amount", 1200);
        Uri uri = Uri.parse(UrlUtils.appendQuery("https://app.wallet.example/?id=norlatix.faq", extras));
        assertEquals("norlatix.faq", uri.getQueryParameter("id"));
        assertEquals("webEntry", uri.getQueryParameter("from"));
        assertEquals("1200", uri.getQueryParameter("amount"));
    }

    @Test
    public void entryExtrasSurviveTheTripThroughABundle() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        extra.put("bindId", "B1");
        extra.put("cardType", 2);
        extra.put("isCredit", true);
        extra.put("bank", new JSONObject("{\"name\":\"Test Bank\"}"));
        Bundle bundle = BundleJsonUtils.toBundle(extra);
        assertEquals(2, bundle.getInt("cardType"));
        assertEquals("Test Bank", bundle.getBundle("bank").getString("name"));

        JSONObject json = BundleJsonUtils.toJson(bundle);
        assertEquals("B1", json.getString("bindId"));
        assertTrue(json.getBoolean("isCredit"));
        assertEquals("Test Bank", json.getJSONObject("bank").getString("name"));
        assertEquals(2, BundleJsonUtils.toMap(json).get("cardType"));
    }

    @Test
    public void aListInABundleTravelsAsAJsonArray() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("tags", new ArrayList<>(Arrays.asList("new", "credit")));
        JSONArray tags = BundleJsonUtils.toJson(bundle).getJSONArray("tags");
        assertEquals(2, tags.length());
        assertEquals("credit", tags.getString(1));
    }
}
