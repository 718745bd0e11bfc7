/*
 * Parses the set-password response: after the base parse, an optional "entry" object becomes
 * EntryData through EntryFactory. If "entry" is absent or not a JSON object, mEntry stays null, so
 * callers need to null-check it.
 */
package com.norlatix.wallet.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * 设置密码响应数据
 */
public class SetPwdResponse extends NorlatixResponse {

    public EntryData mEntry;

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        AppMethodBeat.x(88446);
        super.doParse(response);

        JSONObject entryObj = response.optJSONObject("entry");
        if (entryObj != null) {
            mEntry = EntryFactory.fromJsonObject(entryObj);
        }
        AppMethodBeat.B(88446);
    }
}
