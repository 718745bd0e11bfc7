/*
 * Collects one analytics event: a name plus key/value pairs written both into a JSON object and
 * into a string map, where every value is kept as its String form. Instances come only from
 * create(), and each put method returns the same builder so calls chain. The setters change the
 * public fields in place, so one builder belongs to one event.
 */
package app.stat;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {

    public JSONObject json;
    public String eventName;
    public Map<String, String> params;

    private EventBuilder() {
        AppMethodBeat.x(20406);
        json = new JSONObject();
        params = new HashMap<>();
        AppMethodBeat.B(20406);
    }

    public static EventBuilder create() {
        AppMethodBeat.x(20409);
        EventBuilder eventBuilder = new EventBuilder();
        AppMethodBeat.B(20409);
        return eventBuilder;
    }

    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder putString(String key, String value) {
        AppMethodBeat.x(20430);
        // Empty or null keys and null values are dropped silently, so the pair reaches neither the
        // JSON nor the map, and the chain keeps going.
        if (TextUtils.isEmpty(key) || value == null) {
            AppMethodBeat.B(20430);
            return this;
        }
        try {
            json.put(key, value);
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(20430);
        return this;
    }

    public EventBuilder putInt(String key, int value) {
        AppMethodBeat.x(20438);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.B(20438);
            return this;
        }
        try {
            json.put(key, value);
            // The map keeps the decimal text, so 7 becomes "7", while the JSON keeps the number.
            params.put(key, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(20438);
        return this;
    }

    public EventBuilder putBoolean(String key, boolean value) {
        AppMethodBeat.x(20449);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.B(20449);
            return this;
        }
        try {
            json.put(key, value);
            params.put(key, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(20449);
        return this;
    }

}
