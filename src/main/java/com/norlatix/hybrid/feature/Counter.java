/*
 * Exposes a "Counter" hybrid feature that lets a web page read a fixed version number and launch
 * the native payment entry with an order string. pay checks the order's optional return url
 * against the allowed prefixes, which are the staging ones when the debug flag is set. It then
 * registers a native event and launches the entry with that event's id. The entry's result later
 * reaches dispatch, which answers the page through FeatureResponder, so the synchronous return of
 * pay is only an acknowledgement or an error.
 */
package com.norlatix.hybrid.feature;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.entry.EntryManager;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import app.util.BundleJsonUtils;
import app.util.UrlUtils;
import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

@Feature("Counter")
public class Counter extends BaseFeature {
    private static final String TAG = "Counter";

    private static final String PAY_PATH = "/pay";

    private static final String KEY_RETURN_URL = "returnUrl";

    private static final String PAY_DOMAIN_URL = "https://m.checkout.example/";

    private static final String STAGING_PAY_DOMAIN_URL = "http://staging.m.checkout.example/";

    private static final String NEW_PAY_DOMAIN_URL = "https://m.wallet.example/";

    private static final String NEW_STAGING_PAY_DOMAIN_URL = "http://staging.m.wallet.example/";

    /**
     * getVersion returns this value unchanged.
     */
    private static final int VERSION = 2;

    /**
     * 判断收银台页面域名
     * @return true：合法域名，false：非法域名
     */
    private static boolean checkDomain(String returnUrl){
        AppMethodBeat.i(81193);
        boolean isDomain = false;
        // Debug builds accept only the two staging prefixes and other builds only the two
        // production prefixes, so a url matching the other set is rejected.
        if (CommonConstants.isDebugFlag)
        {
            isDomain = UrlUtils.matchesPrefix(returnUrl, STAGING_PAY_DOMAIN_URL) || UrlUtils.matchesPrefix(
                    returnUrl, NEW_STAGING_PAY_DOMAIN_URL);
            AppMethodBeat.o(81193);
            return isDomain;
        }
        isDomain = UrlUtils.matchesPrefix(returnUrl, PAY_DOMAIN_URL) || UrlUtils.matchesPrefix(
                returnUrl, NEW_PAY_DOMAIN_URL);
        AppMethodBeat.o(81193);
        return isDomain;
    }

    /**
     * The order is a JSON object or a query string ("a=1&returnUrl=..."); either may carry the
     * return url. Any other order has none.
     */
    private static String getReturnUrl(String order) {
        // Leading whitespace is ignored only when choosing the JSON branch. The caller has already
        // rejected null and empty orders, so trim never sees null.
        if (order.trim().startsWith("{")) {
            try {
                // optString yields an empty string when the key is missing, and pay treats that
                // the same as no return url, so the domain check is skipped.
                return new JSONObject(order).optString(KEY_RETURN_URL);
            } catch (JSONException e) {
                return null;
            }
        }
        // Prefixing "?" makes Uri read the whole order as a query, e.g. "a=1&returnUrl=x" gives
        // "x", while a missing key gives null.
        return Uri.parse("?" + order).getQueryParameter(KEY_RETURN_URL);
    }

    @Action(mode = FeatureUtil.Mode.SYNC)
    public HybridResponse getVersion(HybridContext hybridContext) {
        AppMethodBeat.i(81169);

        HybridResponse hybridResponse = new HybridResponse(VERSION);

        AppMethodBeat.o(81169);
        return hybridResponse;
    }

    @Action(mode = FeatureUtil.Mode.ASYNC, paramClazz = String.class)
    public HybridResponse pay(final HybridContext<String> context) {
        AppMethodBeat.i(81182);

        String order = context.getData();
        if (TextUtils.isEmpty(order)) {
            WalletLog.errorWithTag(TAG, "get order info is empty");
            HybridResponse hybridResponse = new HybridResponse(200, "order is empty");
            AppMethodBeat.o(81182);
            return hybridResponse;
        }

        try {
            String returnUrl = getReturnUrl(order);
            // An empty or absent return url passes, and only a present one outside the allowed
            // prefixes stops the payment with code 204.
            if (!TextUtils.isEmpty(returnUrl) && !checkDomain(returnUrl)) {
                throw new IllegalArgumentException("return url domain is not allowed");
            }
            // The event is registered before launch so its id can travel with the entry. The entry
            // reports back with params[0] as the int result code and params[1] as the data Intent.
            NativeInterface.NativeEvent nativeEvent = new NativeInterface.NativeEvent() {
                @Override
                public void dispatch(Object... params) {
                    AppMethodBeat.i(81112);
                    super.dispatch(params);
                    int resultCode = (int) params[0];
                    Intent intent = (Intent) params[1];
                    WalletLog.debugWithTag(TAG,
                            "resultCode : " + resultCode + " ; data == null ? " + (intent == null));
                    if (intent == null) {
                        // 只返回 code
                        HybridResponse hybridResponse = new HybridResponse(resultCode, "unknown error");
                        FeatureResponder.respond(context, hybridResponse);
                        AppMethodBeat.o(81112);
                        return;
                    }
                    // 返回 data intent 中所有数据。不返回 code
                    JSONObject returnDate = BundleJsonUtils.toJson(intent.getExtras());
                    HybridResponse hybridResponse = new HybridResponse(returnDate == null ? "" : returnDate.toString());
                    FeatureResponder.respond(context, hybridResponse);
                    AppMethodBeat.o(81112);
                }
            };
            NativeEventRegistry.register(nativeEvent);

            Bundle params = new Bundle();
            params.putString("order", order);

            WalletLog.debugWithTag(TAG, "start launch pay");
            EntryManager.getInstance().enterByIdFromActivity("norlatix.counter",
                    context.getFeature().getHost().getActivity(), params, nativeEvent.getId());
            AppMethodBeat.o(81182);
            // EMPTY only acknowledges the async call, and the real result is sent later from
            // dispatch.
            return HybridResponse.EMPTY;
        } catch (IllegalArgumentException e) {
            WalletLog.errorWithTagAndThrowable(TAG, "launch pay error", e);
            HybridResponse hybridResponse = new HybridResponse(204, e.getMessage());
            AppMethodBeat.o(81182);
            return hybridResponse;
        }
    }
}
