// Stand-in for the Passport SDK's PassportJsbMethodResult: what a JS bridge method hands back to
// the page, as JSON.
package com.xiaomi.passport.jsb;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportJsbMethodResult {
    public final JSONObject data;

    public PassportJsbMethodResult(JSONObject data) {
        this.data = data;
    }

    public PassportJsbMethodResult(boolean success) {
        this.data = new JSONObject();
        try {
            data.put("success", success);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
