package com.xiaomi.jr.feature.sensorsdata;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.HybridFeature;
import com.xiaomi.jr.hybrid.Request;
import com.xiaomi.jr.hybrid.Response;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import app.sensors.SensorsDataManager;

import java.util.Map;

/**
 * Exposes these actions to hybrid pages under the name "SensorsData".
 */
@Feature("SensorsData")
public class SensorsData extends HybridFeature {

    @Action(paramClazz = EventParams.class)
    public Response trace(Request<EventParams> context) {
        String eventName = context.getParams().eventName;
        Map<String, String> eventDetail = context.getParams().eventDetail;
        SensorsDataManager.getInstance().trackEvent(eventName, eventDetail);
        return Response.SUCCESS;
    }

    @Action(paramClazz = Map.class)
    public Response appendBaseProperties(Request<Map> context) {
        Map params = context.getParams();
        // An empty map is rejected, so an append always carries at least one property.
        if (params.isEmpty()) {
            return new Response.ErrorResponse(context, "params should contain at least one key-value");
        }
        SensorsDataManager.getInstance().appendBaseProperties(params);
        return Response.SUCCESS;
    }

    private static class EventParams {
        @SerializedName("eventName")
        public String eventName;

        @SerializedName("eventDetail")
        public Map<String, String> eventDetail;
    }
}
