/*
 * Turns an order JSON string into a URL for a web installment page and opens it for result in the
 * SDK's web activity. buildOrderedMap copies the top-level JSON entries into a TreeMap.
 * buildOrderUrl picks host and scheme from the staging setting and appends those entries as query
 * parameters in sorted key order, and pay puts the URL under WebConstants.KEY_URL. The extra
 * bundle is not put on the intent; it is only passed to NorlatixWebSdkUtils.setSdkUiMode before
 * the URL is built.
 */
package com.dorvoro.web.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dorvoro.common.data.XmpSettings;
import com.dorvoro.common.utils.XmpLog;
import com.dorvoro.web.sdk.app.NorlatixWebActivity;
import com.dorvoro.web.sdk.app.WebConstants;
import com.dorvoro.web.sdk.util.NorlatixWebSdkUtils;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Installment through a web page. The order JSON becomes query parameters of the installment URL,
 * which is opened in NorlatixWebActivity inside the caller's own package.
 */
class InstallmentWebImpl implements ICreditInstallment {

    private static final String TAG = "NorlatixWeb_installmentWeb";

    private static final String URL_SCHEME = "https";
    private static final String URL_SCHEME_TEST = "http";
    private static final String URL_SCHEME_STAGING = "http";
    private static final String URL_NORLATIX_AUTHORITY = "m.payment.example";
    private static final String URL_NORLATIX_AUTHORITY_TEST = "test.payment.example";
    private static final String URL_NORLATIX_AUTHORITY_STAGING = "staging.payment.example";
    /**
     * Added with appendEncodedPath, so the slash stays a path separator instead of being escaped.
     */
    private static final String URL_NORLATIX_PAY_PATH = "credit/installment";

    InstallmentWebImpl() {
    }


    private String buildOrderUrl(String orderJson) {
        TreeMap<String, String> urlParamMap = buildOrderedMap(orderJson);
        // Malformed or key-less JSON gives an empty map and a null URL; pay still starts the
        // activity, with a null URL extra.
        if (urlParamMap.isEmpty()) {
            XmpLog.INSTANCE.d(TAG, "order map is empty");
            return null;
        }

        Uri.Builder builder = new Uri.Builder();

        // Staging uses the staging host over http; every other case uses the production host over
        // https.
        if (XmpSettings.INSTANCE.isStaging()) {
            builder.authority(URL_NORLATIX_AUTHORITY_STAGING);
            builder.scheme(URL_SCHEME_STAGING);
            XmpLog.INSTANCE.d(TAG, "environment is staging");
        } else {
            builder.authority(URL_NORLATIX_AUTHORITY);
            builder.scheme(URL_SCHEME);
            XmpLog.INSTANCE.d(TAG, "environment is online");
        }
        builder.appendEncodedPath(URL_NORLATIX_PAY_PATH);

        // Keys come out in the TreeMap's ascending order, so {"b":"2","a":"1"} gives ?a=1&b=2.
        // appendQueryParameter percent-encodes each key and value.
        for (String key : urlParamMap.keySet()) {
            builder.appendQueryParameter(key, urlParamMap.get(key));
        }

        return builder.toString();
    }

    /**
     * Only top-level keys are copied. A JSONException ends parsing and returns what was collected
     * so far, which is empty when the text itself fails to parse.
     */
    private TreeMap<String, String> buildOrderedMap(String orderJson) {
        TreeMap<String, String> treeMap = new TreeMap<>();

        XmpLog.INSTANCE.d(TAG, "order info is empty: " + TextUtils.isEmpty(orderJson));

        try {
            JSONObject jo = new JSONObject(orderJson);

            Iterator<String> it = jo.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getString turns non-string values into text, so 12 becomes "12" and a nested
                // object becomes its JSON text.
                String value = jo.getString(key);
                treeMap.put(key, value);
            }
        } catch (JSONException e) {
            XmpLog.INSTANCE.d(TAG, "build order map failed", e);
        }

        return treeMap;
    }

    @Override
    public void pay(Activity activity, String order, Bundle extra) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException("order cannot be empty");
        }

        // extra is used only here, before the URL and intent are built.
        NorlatixWebSdkUtils.setSdkUiMode(extra);

        String orderUrl = buildOrderUrl(order);

        Intent intent = new Intent(activity, NorlatixWebActivity.class);
        intent.putExtra(WebConstants.KEY_URL, orderUrl);
        // Limits the intent to the caller's own package, so NorlatixWebActivity from this app handles
        // it.
        intent.setPackage(activity.getPackageName());

        // The result reaches onActivityResult under request code 1224, the same code the app-based
        // installment uses.
        activity.startActivityForResult(intent, 1224);

        XmpLog.INSTANCE.d(TAG, "start web activity using activity, size: " + (orderUrl == null ? 0 : orderUrl.length()));
    }

    @Override
    public void pay(Fragment fragment, String order, Bundle extra) {
        if (fragment == null) {
            throw new IllegalArgumentException("fragment should not be null");
        }
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException("order cannot be empty");
        }

        NorlatixWebSdkUtils.setSdkUiMode(extra);

        String orderUrl = buildOrderUrl(order);

        // getActivity() is called on the fragment here and below, so a detached fragment throws
        // NullPointerException.
        Intent intent = new Intent(fragment.getActivity(), NorlatixWebActivity.class);
        intent.putExtra(WebConstants.KEY_URL, orderUrl);
        intent.setPackage(fragment.getActivity().getPackageName());

        fragment.startActivityForResult(intent, 1224);

        XmpLog.INSTANCE.d(TAG, "start web activity using fragment, size: " + (orderUrl == null ? 0 : orderUrl.length()));
    }

}
