/*
 * Reads the entry from a push message only to record where it came from, and opens nothing. The
 * from query parameter of the entry's url becomes the current environment and is also appended to
 * SensorsDataManager's base properties under the key from. Unlike EntryPushHandler, it reads entry
 * as a string and catches every exception, so malformed input only prints a stack trace.
 */
package com.norlatix.push;

import app.sensors.SensorsDataManager;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.xiaomi.jr.common.utils.UrlUtils2;

import app.cloudconfig.EnvironmentHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackedEntryPushHandler extends PushHandler{
    @Override
    void handle(Context context, String message) {
        AppMethodBeat.x(778);
        try {
            JSONObject jsonObject = new JSONObject(message);
            String entryContent = jsonObject.getString("entry");
            EntryData entryData = EntryFactory.fromJson(entryContent);

            // An entry that fails to parse or has no url leaves both the environment and the
            // properties unchanged.
            if (entryData != null && !TextUtils.isEmpty(entryData.mUrl)) {
                String env = UrlUtils2.getQueryParameter(entryData.mUrl, "from");
                EnvironmentHolder.setEnvironment(env);
                Map<String, Object> baseProperties = new HashMap<>();
                baseProperties.put("from", env);
                SensorsDataManager.getInstance().appendBaseProperties(baseProperties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(778);
    }
}
