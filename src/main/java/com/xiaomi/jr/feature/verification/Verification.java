/*
 * Exposes face-verification actions to hybrid web pages: each action resolves the hosting
 * activity, derives a scene string from the page URL without its query, and starts a liveness flow
 * through LivenessManager or VerificationLauncher. Every flow reports back through a callback that
 * funnels into handleResult, which records a stat event and then either toasts the error or opens
 * the page's resultUrl with the response fields appended. The actions return immediately, so the
 * web page learns the outcome only through that result page.
 */
package com.xiaomi.jr.feature.verification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;

import app.cloudconfig.CloudFlags;
import app.verification.VerificationLauncher;
import verify.liveness.LivenessManager;
import verify.liveness.VerificationResponse;

import java.util.HashMap;
import java.util.Map;

@Feature("Verification")
public class Verification extends com.xiaomi.jr.hybrid.BaseFeature {
    private static final String TAG = "Verification";

    /**
     * Turns the alternate adapter off before starting, so the liveness flow started below runs
     * with that setting false. If no usable activity exists, nothing starts and an empty response
     * is still returned.
     */
    @Action(paramClazz = FaceVerifyRequest.class)
    public HybridResponse faceVerify(HybridContext<FaceVerifyRequest> hybridContext) {
        AppMethodBeat.i(79001);
        MifiLog.d(TAG, "faceVerify");
        LivenessManager.setUseAltAdapter(false);
        // The cloud staging flag chooses which of the two partner ids is sent.
        String partnerId = CloudFlags.staging ? "YOUR_PARTNER_ID_A" : "YOUR_PARTNER_ID_B";
        FaceVerifyRequest data = hybridContext.getData();
        Activity activity = FeatureResponder.getActivity(hybridContext);
        if (ActivityChecker.isActivityAvailable(activity)) {
            // The scene is the feature URL with its query stripped, so per-request parameters do
            // not vary the scene.
            final String scene = UrlUtils2.stripQuery(hybridContext.getFeature().getUrl());
            // The callback reads resultUrl from the context's data when the result arrives, not
            // when the flow starts.
            if (!LivenessManager.startVerification(activity, partnerId, data.extra, data.isLiveDetection, scene, (context, response, error) -> {
                AppMethodBeat.i(79106);
                handleResult(context, hybridContext.getData().resultUrl, response, error);
                AppMethodBeat.o(79106);
            })) {
                // A false return from startVerification means the flow never launched; the page
                // gets this message instead of the empty response.
                HybridResponse hybridResponse = new HybridResponse(200, "start failed");
                AppMethodBeat.o(79001);
                return hybridResponse;
            }
        }
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(79001);
        return hybridResponse;
    }

    /**
     * Shared completion path for all three verification actions; a non-empty error string decides
     * failure, so a null or empty error with any response counts as success.
     */
    private static void handleResult(Context context, String resultUrl, VerificationResponse response, String error) {
        AppMethodBeat.i(79077);
        Map<String, String> result = new HashMap<>();
        result.put("resultUrl", resultUrl);
        result.put("error", error);
        // With a null response only resultUrl and error are tracked.
        if (response != null) {
            result.put("result_code", String.valueOf(response.code));
            result.put("result_desc", response.desc);
        }
        // Tracks this completion under the same stat key recordVerification uses for starts,
        // distinguished only by the map contents.
        LivenessManager.trackCurrentDetectorEvent(context, R.string.stat_verification_start_from_h5, result);

        if (!TextUtils.isEmpty(error)) {
            MifiLog.e(TAG, "face verification error: " + error);
            Utils.showToast(context, error);
        } else {
            // carry the verification result fields over to the result page as query parameters
            Map<String, String> valuesToAppend = Utils.jsonToMap(FeatureResponder.getGson().toJson(response));
            // Keys already present in resultUrl keep their existing values; null values are
            // skipped, so only fields the response actually set are added.
            for (String key : valuesToAppend.keySet()) {
                Object value = valuesToAppend.get(key);
                if (value != null) {
                    resultUrl = UrlUtils2.appendQueryParameterIfAbsent(resultUrl, key, String.valueOf(value));
                }
            }

            MifiLog.d(TAG, "handleResult(),resultUrl:" + resultUrl);
            // A title query parameter, from the page or from an appended response field, overrides
            // the default result title.
            String title = UrlUtils2.getQueryParameter(resultUrl, "title");
            DeeplinkUtils.openDeeplink(context, TextUtils.isEmpty(title) ? context.getString(R.string.face_verification_result_title) : title, resultUrl);
        }
        AppMethodBeat.o(79077);
    }

    /**
     * Unlike V3 and faceVerify, this action records a start event before checking the activity, so
     * the event is logged even when no flow is launched.
     */
    @Action(paramClazz = GenericVerifyRequest.class)
    public HybridResponse genericFaceVerifyV2(HybridContext<GenericVerifyRequest> hybridContext) {
        AppMethodBeat.i(79015);
        MifiLog.d(TAG, "genericFaceVerifyV2");
        Activity activity = FeatureResponder.getActivity(hybridContext);
        recordVerification(activity, hybridContext);
        if (ActivityChecker.isActivityAvailable(activity)) {
            final String scene =  UrlUtils2.stripQuery(hybridContext.getFeature().getUrl());
            // The request's pass, partnerId, data and sign are handed through unchanged; this
            // action does not check any of them.
            VerificationLauncher.startVerification(activity,
                    hybridContext.getData().pass,
                    hybridContext.getData().partnerId,
                    hybridContext.getData().data,
                    hybridContext.getData().sign,
                    scene,
                    (context, response, error) -> {
                        AppMethodBeat.i(79100);
                        handleResult(context, hybridContext.getData().resultUrl, response, error);
                        AppMethodBeat.o(79100);
                    });
        }
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(79015);
        return hybridResponse;
    }

    /**
     * Same request shape as V2 but starts the silent flow, and logs no start event.
     */
    @Action(paramClazz = GenericVerifyRequest.class)
    public HybridResponse genericFaceVerifyV3(HybridContext<GenericVerifyRequest> hybridContext) {
        AppMethodBeat.i(79029);
        Activity activity = FeatureResponder.getActivity(hybridContext);
        if (ActivityChecker.isActivityAvailable(activity)) {
            final String scene = UrlUtils2.stripQuery(hybridContext.getFeature().getUrl());
            VerificationLauncher.startSilentVerification(activity,
                    hybridContext.getData().pass,
                    hybridContext.getData().partnerId,
                    hybridContext.getData().data,
                    hybridContext.getData().sign,
                    scene,
                    (context, response, error) -> {
                        AppMethodBeat.i(79099);
                        handleResult(context, hybridContext.getData().resultUrl, response, error);
                        AppMethodBeat.o(79099);
                    });
        }
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(79029);
        return hybridResponse;
    }

    /**
     * Puts verify, scene and, when an activity exists, its canonical class name into the map; the
     * context argument only selects where the event is tracked.
     */
    private void recordVerification(Context context, HybridContext<?> hybridContext) {
        AppMethodBeat.i(79096);
        Map<String, String> data = new HashMap<>();
        // The verify value is fixed, so every event from this method carries the V2 action name.
        data.put("verify", "genericFaceVerifyV2");
        Activity activity = FeatureResponder.getActivity(hybridContext);
        if (activity != null) {
            data.put("activity_name", activity.getClass().getCanonicalName());
        }
        data.put("scene",
                UrlUtils2.stripQuery(hybridContext.getFeature().getUrl()));
        LivenessManager.trackCurrentDetectorEvent(context, R.string.stat_verification_start_from_h5, data);
        AppMethodBeat.o(79096);
    }

    /**
     * Returns the ids of the liveness providers currently registered with LivenessManager, with no
     * activity required.
     */
    @Action
    public HybridResponse getSupportedProviders(HybridContext hybridContext) {
        AppMethodBeat.i(78981);
        HybridResponse hybridResponse = new HybridResponse(LivenessManager.getRegisteredProviderIds());
        AppMethodBeat.o(78981);
        return hybridResponse;
    }

    /**
     * Parsed from the page's JSON by the serialized names; a missing isLiveDetection defaults to
     * false.
     */
    private static class FaceVerifyRequest {
        @SerializedName("extra")
        String extra;

        @SerializedName("isLiveDetection")
        boolean isLiveDetection;

        @SerializedName("resultUrl")
        String resultUrl;
    }

    /**
     * Payload for the V2 and V3 actions; every field is a string passed through as received, and
     * resultUrl is used only once a result arrives.
     */
    private static class GenericVerifyRequest {
        @SerializedName("data")
        String data;

        @SerializedName("pass")
        String pass;

        @SerializedName("partnerId")
        String partnerId;

        @SerializedName("sign")
        String sign;

        @SerializedName("resultUrl")
        String resultUrl;
    }
}
