/*
 * Immutable holder for a ticket string parsed from a JSON object.
 */
package com.xiaomi.uplink.data;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLinkVerifyResult {

    public final String ticket;

    public UpLinkVerifyResult(JSONObject jsonObject) throws JSONException {
        AppMethodBeat.x(96897);
        // getString throws JSONException when the ticket key is absent, so construction fails
        // instead of leaving the field unset.
        this.ticket = jsonObject.getString("ticket");
        AppMethodBeat.B(96897);
    }

    @Override
    public String toString() {
        AppMethodBeat.x(96899);
        // With ticket abc, this yields UpLinkVerifyResult{, ticket='abc'}.
        String uplinkVerifyResult = "UpLinkVerifyResult{" +
                ", ticket='" + ticket + '\'' +
                '}';
        AppMethodBeat.B(96899);
        return uplinkVerifyResult;
    }
}
