/*
 * Exposes two hybrid actions under the feature name "SensorsData". trace forwards an event name
 * and its detail map to SensorsDataManager. appendBaseProperties hands a map of extra properties
 * to the same manager. Both return an empty response on success.
 */
package com.xiaomi.jr.feature.sensorsdata;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import app.sensors.SensorsDataManager;

import java.util.Map;

@Feature("SensorsData")
public class SensorsData extends BaseFeature {

    @Action(paramClazz = EventParams.class)
    public HybridResponse trace(HybridContext<EventParams> context) {
        String eventName = context.getData().eventName;
        Map<String, String> eventDetail = context.getData().eventDetail;
        SensorsDataManager.getInstance().trackEvent(eventName, eventDetail);
        return HybridResponse.EMPTY;
    }

    @Action(paramClazz = Map.class)
    public HybridResponse appendBaseProperties(HybridContext<Map> context) {
        Map params = context.getData();
        // An empty map is rejected with an invalid-parameter response and never reaches the
        // manager.
        if (params.isEmpty()) {
            return new HybridResponse.InvalidParamResponse(context, "params should contain at least one key-value");
        }
        SensorsDataManager.getInstance().appendBaseProperties(params);
        return HybridResponse.EMPTY;
    }

    /**
     * Gson fills these fields from the JSON keys eventName and eventDetail; a missing key leaves
     * its field null.
     */
    private static class EventParams {
        @SerializedName("eventName")
        public String eventName;

        @SerializedName("eventDetail")
        public Map<String, String> eventDetail;
    }
}
