/*
 * A hybrid feature registered as "Stats" whose actions take event data sent by a web page and pass
 * it on to analytics trackers (SensorsDataManager, OneTrackStat, StatTracker, AdTracker). For each
 * action, the bridge builds its data from the class named in @Action paramClazz, and the
 * @SerializedName values give the JSON field names the page must use. Each action brackets its
 * work with AppMethodBeat.i and AppMethodBeat.o using the same id, and every return path calls o
 * first so the pair stays matched. Success always yields HybridResponse.EMPTY, and a missing
 * required field yields an InvalidParamResponse before any tracker is called.
 */
package com.xiaomi.jr.feature.stats;

import app.notify.AdTracker;
import app.notify.OneTrackStat;
import app.notify.StatTracker;
import app.sensors.SensorsDataManager;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Feature("Stats")
public class Stats extends BaseFeature {
    /**
     * Payload of recordEvent; json is a JSON text, not an object, and is turned into a map by
     * Utils.jsonToMap before tracking.
     */
    private static class EventParams {
        @SerializedName("category")
        String category;

        @SerializedName("key")
        String key;

        @SerializedName("json")
        String json;
    }

    /**
     * Payload of trackAd; only ex is checked, so eventType and monitorUrls may arrive null and are
     * passed on unchanged.
     */
    private static class TrackAdParams {
        @SerializedName("ex")
        String ex;

        @SerializedName("eventType")
        String eventType;

        @SerializedName("monitorUrls")
        ArrayList<String> monitorUrls;
    }

    /**
     * Payload of otTrackAd; none of its fields is checked before being handed to
     * OneTrackStat.adTrack.
     */
    private static class OtTrackAdParams {
        @SerializedName("eventName")
        String eventName;

        @SerializedName("params")
        Map<String, Object> params;

        @SerializedName("adMonitor")
        List<String> adMonitor;
    }

    /**
     * Payload of recordNetQuality; the numeric fields are primitives, so any left out of the
     * page's JSON stay at Java's default of 0 and are sent as 0.
     */
    private static class NetQualityParams {
        @SerializedName("url")
        String url;

        @SerializedName("resultType")
        int resultType;

        @SerializedName("responseCode")
        int responseCode;

        @SerializedName("statusCode")
        int statusCode;

        @SerializedName("retryCount")
        int retryCount;

        @SerializedName("exception")
        String exception;

        @SerializedName("duration")
        long duration;
    }

    /**
     * Payload of trace; eventDetail values are typed as strings, so the page must send them as
     * JSON strings.
     */
    private static class TraceParams {
        @SerializedName("eventName")
        public String eventName;

        @SerializedName("eventDetail")
        public Map<String, String> eventDetail;
    }

    /**
     * Append base properties to Sensors analytics.
     * Fails with an invalid-param response if no key-value is given.
     */
    @Action(paramClazz = Map.class)
    public HybridResponse appendBaseProperties(HybridContext<Map> context) {
        // Only an empty map is rejected; a non-empty map goes whole to SensorsDataManager with no
        // check on its keys or values.
        AppMethodBeat.i(16146);
        Map params = context.getData();
        if (params.isEmpty()) {
            HybridResponse.InvalidParamResponse invalidParamResponse = new HybridResponse.InvalidParamResponse(context, "params should contain at least one key-value");
            AppMethodBeat.o(16146);
            return invalidParamResponse;
        } else {
            SensorsDataManager.getInstance().appendBaseProperties(params);
            HybridResponse hybridResponse = HybridResponse.EMPTY;
            AppMethodBeat.o(16146);
            return hybridResponse;
        }
    }

    /**
     * Track ad event through OneTrack.
     *
     * @hybrid.param eventName
     * @hybrid.param params
     * @hybrid.param adMonitor
     * @hybrid.return {}
     */
    @Action(paramClazz = OtTrackAdParams.class)
    public HybridResponse otTrackAd(HybridContext<OtTrackAdParams> context) {
        AppMethodBeat.i(16165);
        // All three fields go to OneTrackStat.adTrack as received, so absent ones arrive there as
        // null.
        OtTrackAdParams data = context.getData();
        OneTrackStat.adTrack(data.eventName, data.params, data.adMonitor);
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(16165);
        return hybridResponse;
    }

    /**
     * Record event.
     *
     * @hybrid.param category
     * @hybrid.param key
     * @hybrid.param json
     * @hybrid.return { }
     */
    @Action(paramClazz = EventParams.class)
    public HybridResponse recordEvent(HybridContext<EventParams> context) {
        AppMethodBeat.i(16111);
        // category and key are passed as given, while the json text is converted to a map first;
        // the context is obtained through FeatureResponder.getContext.
        StatTracker.track(FeatureResponder.getContext(context), context.getData().category, context.getData().key,
                Utils.jsonToMap(context.getData().json));
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(16111);
        return hybridResponse;
    }

    /**
     * Record log, tracked with category and key "log".
     *
     * @hybrid.param log
     * @hybrid.return { }
     */
    @Action(paramClazz = String.class)
    public HybridResponse recordLog(HybridContext<String> context) {
        AppMethodBeat.i(16118);
        // The log text is wrapped in a one-entry map under "log", and "log" is also used as both
        // category and key, so every call is tracked as the same event with a different payload.
        HashMap<String, String> params = new HashMap<>();
        params.put("log", context.getData());
        StatTracker.track(FeatureResponder.getContext(context), "log", "log", params);
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(16118);
        return hybridResponse;
    }

    /**
     * Record network quality data.
     *
     * @hybrid.param url
     * @hybrid.param resultType
     * @hybrid.param responseCode
     * @hybrid.param statusCode
     * @hybrid.param retryCount
     * @hybrid.param exception
     * @hybrid.param duration
     * @hybrid.return { }
     */
    @Action(paramClazz = NetQualityParams.class)
    public HybridResponse recordNetQuality(HybridContext<NetQualityParams> context) {
        AppMethodBeat.i(16129);
        NetQualityParams net = context.getData();
        // TextUtils.isEmpty treats both null and "" as missing, so an empty url is also rejected
        // even though the message only mentions null.
        if (TextUtils.isEmpty(net.url)) {
            HybridResponse.InvalidParamResponse invalidParamResponse = new HybridResponse.InvalidParamResponse(context, "url should not be null");
            AppMethodBeat.o(16129);
            return invalidParamResponse;
        } else {
            // Every field except url is forwarded unchecked; for example a page that omits
            // retryCount and duration reports 0 for both.
            StatTracker.trackNetQuality(net.url, net.resultType, net.responseCode,
                    net.statusCode, net.retryCount, net.exception, net.duration);
            HybridResponse hybridResponse = HybridResponse.EMPTY;
            AppMethodBeat.o(16129);
            return hybridResponse;
        }
    }

    /**
     * Record trace events.
     *
     * @hybrid.param eventName
     * @hybrid.param eventDetail
     * @hybrid.return { }
     */
    @Action(paramClazz = TraceParams.class)
    public HybridResponse trace(HybridContext<TraceParams> context) {
        AppMethodBeat.i(16136);
        // Both fields are forwarded unchecked, with the fixed value true as the third argument on
        // every call.
        StatTracker.trace(context.getData().eventName, context.getData().eventDetail, true);
        HybridResponse hybridResponse = HybridResponse.EMPTY;
        AppMethodBeat.o(16136);
        return hybridResponse;
    }

    /**
     * Track ad events.
     *
     * @hybrid.param ex
     * @hybrid.param eventType
     * @hybrid.param monitorUrls
     * @hybrid.return { }
     * @hybrid.support TrackAdParams#ex is always required.
     */
    @Action(paramClazz = TrackAdParams.class)
    public HybridResponse trackAd(HybridContext<TrackAdParams> context) {
        AppMethodBeat.i(16156);
        TrackAdParams params = context.getData();
        // ex must be non-null and non-empty; the other two fields are forwarded even when null.
        if (TextUtils.isEmpty(params.ex)) {
            HybridResponse.InvalidParamResponse invalidParamResponse = new HybridResponse.InvalidParamResponse(context, "ex should not be null");
            AppMethodBeat.o(16156);
            return invalidParamResponse;
        } else {
            // The response is EMPTY as soon as trackAsync returns, so it carries no result of the
            // tracking itself.
            AdTracker.trackAsync(FeatureResponder.getContext(context), params.eventType, params.ex, params.monitorUrls);
            HybridResponse hybridResponse = HybridResponse.EMPTY;
            AppMethodBeat.o(16156);
            return hybridResponse;
        }
    }
}
