/*
 * Exposes three asynchronous hybrid actions that each pass the caller's day count and the owning
 * feature's context to InformationCollector, then send the returned list back through
 * FeatureResponder. The three actions differ only in which collector list they ask for.
 */
package com.xiaomi.jr.feature.information;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.FeatureUtil;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import information.InformationCollector;

@Feature("Information")
public class Information extends BaseFeature {
    /**
     * Each action sends its list through FeatureResponder.respond, so the HybridResponse it
     * returns carries no data of its own.
     */
    @Action(paramClazz = InformationParams.class, mode = FeatureUtil.Mode.ASYNC)
    public HybridResponse getIdentity(HybridContext<InformationParams> context) throws Throwable {
        // The day count comes from the parsed parameters, so a caller can narrow or widen the
        // window the collector is asked about.
        FeatureResponder.respond(context, new HybridResponse(InformationCollector.getProfileInfoList(context.getFeature().getContext(), context.getData().mDays)));
        // The list has already gone to the caller through respond above; EMPTY only completes this
        // call.
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = InformationParams.class, mode = FeatureUtil.Mode.ASYNC)
    public HybridResponse getService(HybridContext<InformationParams> context) throws Throwable {
        FeatureResponder.respond(context, new HybridResponse(InformationCollector.getAccountInfoList(context.getFeature().getContext(), context.getData().mDays)));
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = InformationParams.class, mode = FeatureUtil.Mode.ASYNC)
    public HybridResponse getDevice(HybridContext<InformationParams> context) throws Throwable {
        FeatureResponder.respond(context, new HybridResponse(InformationCollector.getDeviceInfoList(context.getFeature().getContext(), context.getData().mDays)));
        return HybridResponse.EMPTY;
    }

    private static class InformationParams {
        /**
         * When the JSON omits "days", the field keeps its initial 7, so a call with no parameters
         * asks for seven days; an explicit 0 or a negative value is passed through unchanged.
         */
        @SerializedName("days")
        public int mDays = 7;
    }
}
