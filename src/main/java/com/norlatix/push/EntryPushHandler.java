/*
 * Turns a push message into a launch of PushEntryActivity. The message must be JSON with an object
 * under entry, which is passed on, re-serialized, as the entry string extra. A malformed message
 * or a missing entry object is only printed, and no activity starts.
 */
package com.norlatix.push;

import android.content.Context;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryPushHandler extends PushHandler {
    @Override
    public void handle(Context context, String message) {
        AppMethodBeat.x(447);
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject entryContent = jsonObject.getJSONObject("entry");
            Intent intent = new Intent(context, PushEntryActivity.class);
            intent.putExtra("entry", entryContent.toString());
            // NEW_TASK is required by Android when the context is not an activity, such as a
            // service or receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(447);
    }
}
