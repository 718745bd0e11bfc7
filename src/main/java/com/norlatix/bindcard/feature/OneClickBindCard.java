/*
 * Hybrid feature named OneClickBindCard. UrlParamBuilder turns a URL's query parameters into a
 * JSON string parameter and builds the feature callback for that URL. CallbackUrlMatcher
 * recognises URLs whose path is RESULT_PATH. The synchronous returnResult action sends its string
 * data back through FeatureResponder and returns an empty response.
 */
package com.norlatix.bindcard.feature;

import android.net.Uri;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUrlHelper;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.UrlFeatureInterceptor;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import util.UrlUtils;
import app.util.WalletLog;

import org.json.JSONObject;

@Feature("OneClickBindCard")
public class OneClickBindCard extends BaseFeature {
    private static final String RESULT_PATH = "/intercept/bindcard/oneClickBind/callback";
    private static final String TAG = "OneClickBindCard";

    public static class UrlParamBuilder implements UrlFeatureInterceptor.FeatureBuilder {
        @Override // com.xiaomi.jr.hybrid.UrlFeatureInterceptor.FeatureBuilder
        public String buildParam(String url) {
            AppMethodBeat.x(63470);
            // A null parse result becomes an empty string, so the built parameter is never null.
            JSONObject json = UrlUtils.parseParams(Uri.parse(url));
            String params = json == null ? "" : json.toString();
            AppMethodBeat.B(63470);
            return params;
        }

        @Override // com.xiaomi.jr.hybrid.UrlFeatureInterceptor.FeatureBuilder
        public String buildCallback(String url) {
            return FeatureUrlHelper.getFeatureUrl(this, url);
        }
    }

    public static class CallbackUrlMatcher implements UrlFeatureInterceptor.UrlMatcher {
        @Override // com.xiaomi.jr.hybrid.UrlFeatureInterceptor.UrlMatcher
        public boolean match(String rawUrl) {
            AppMethodBeat.x(63490);
            // Invalid URLs are rejected before parsing. A valid URL matches only when its path
            // equals RESULT_PATH exactly: host and query are ignored, but the same path with a
            // trailing slash does not match. Comparing from the constant side makes a null path
            // give false instead of throwing.
            if (!UrlUtils.isValidUrl(rawUrl)) {
                AppMethodBeat.B(63490);
                return false;
            }
            boolean equals = OneClickBindCard.RESULT_PATH.equals(Uri.parse(rawUrl).getPath());
            AppMethodBeat.B(63490);
            return equals;
        }
    }

    @Action(mode = FeatureUtil.Mode.SYNC, paramClazz = String.class)
    public HybridResponse returnResult(HybridContext<String> context) {
        AppMethodBeat.x(63504);
        WalletLog.debugWithTag(TAG, "return result executed");
        // The incoming string data is passed back unchanged with the code 4 as given. The reply
        // goes through FeatureResponder, so the method itself returns HybridResponse.EMPTY.
        FeatureResponder.respond(context, 4, context.getData(), null);
        HybridResponse empty = HybridResponse.EMPTY;
        AppMethodBeat.B(63504);
        return empty;
    }
}
