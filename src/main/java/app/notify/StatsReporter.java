/*
 * Serializes an event with Gson and posts it through a shared MiFiStatHttpRequester. setRequester
 * must be called first, because track drops the event while requester is null.
 */
package app.notify;

import app.cloudconfig.EnvironmentHolder;

import com.google.gson.Gson;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.stats.MiFiStatHttpRequester;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {
    private static MiFiStatHttpRequester requester;
    private static final Gson gson = new Gson();

    public static void track(String eventName, Map<String, String> params, Map<String, String> extraData) {
        AppMethodBeat.x(18839);
        Map<String, Object> data = new HashMap<>();
        data.put("eventName", eventName);
        if (params != null) {
            // params are added after eventName, so a params entry keyed "eventName" replaces the
            // given name. extraData is kept as a nested map and becomes a nested JSON object under
            // "extraData".
            data.putAll(params);
        }
        if (extraData != null) {
            data.put("extraData", extraData);
        }
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("data", gson.toJson(data));
        dataMap.put("from", EnvironmentHolder.getEnvironment());
        if (requester != null) {
            requester.post(dataMap);
        }
        AppMethodBeat.B(18839);
    }

    public static void setRequester(MiFiStatHttpRequester requester) {
        StatsReporter.requester = requester;
    }
}
