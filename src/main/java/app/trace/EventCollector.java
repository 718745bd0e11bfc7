/*
 * Turns queued Event objects into a JSON array on request, through a single eagerly created
 * instance. flush serializes every pending event with Event.toJson, empties the queue and records
 * when this happened.
 */
package app.trace;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCollector {
    public void init(Context ctx) {
    }

    public void onStop() {
    }

    public static class Event {
        public long timestamp;
        public String eventName;

        /**
         * A JSONException is only printed, so the returned object may lack any fields that were
         * not yet added.
         */
        public JSONObject toJson() {
            AppMethodBeat.x(62874);
            JSONObject json = new JSONObject();
            try {
                json.put("time", timestamp);
                json.put("event", eventName);
                appendExtras(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.B(62874);
            return json;
        }

        /**
         * Subclasses override this to add their own fields after time and event; the base version
         * adds nothing.
         */
        protected void appendExtras(JSONObject json) throws JSONException {
        }
    }

    private long lastFlushTime;
    private ArrayList<Event> pendingEvents = new ArrayList<Event>();

    public JSONArray flush() {
        AppMethodBeat.x(62914);
        JSONArray eventlist = new JSONArray();
        for (EventCollector.Event event : pendingEvents) {
            eventlist.put(event.toJson());
        }
        // Clearing after serialization means each event is returned by exactly one flush; with
        // nothing queued the result is an empty array.
        pendingEvents.clear();
        lastFlushTime = System.currentTimeMillis();
        AppMethodBeat.B(62914);
        return eventlist;
    }

    private static EventCollector instance = new EventCollector();

    public static EventCollector getInstance() {
        return instance;
    }
}
