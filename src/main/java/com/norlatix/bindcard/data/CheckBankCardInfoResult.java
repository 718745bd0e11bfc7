/*
 * Reads the reply of the card-info check. Success stores the "notify" text. Failure code 3000006
 * raises NeedExtraValidateException with the parsed entry. Any other failure that carries a
 * "buttonEntry" raises IdentityNeedHelpException, and a failure with neither returns normally. A
 * JSON problem in these paths becomes ResultException.
 */
package com.norlatix.bindcard.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.IdentityNeedHelpException;
import com.norlatix.wallet.exception.NeedExtraValidateException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckBankCardInfoResult extends NorlatixResponse {
    /**
     * optString leaves "" rather than null when "notify" is absent.
     */
    public String mNotifyContent;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62601);
        try {
            if (isSuccess()) {
                this.mNotifyContent = jsonObject.optString("notify");
            } else {
                // Reads the inherited errorCode and errorDesc fields directly, where the else
                // branch uses getErrorDesc().
                if (errorCode == 3000006) {
                    JSONObject entry = jsonObject.getJSONObject("entry");
                    EntryData entryData = EntryFactory.fromJsonObject(entry);
                    NeedExtraValidateException exception = new NeedExtraValidateException(errorCode,
                            errorDesc, entryData);
                    AppMethodBeat.B(62601);
                    throw exception;
                } else {
                    // buttonEntry is optional, but once it is present its inner "entry" is
                    // required, and a missing one becomes ResultException.
                    JSONObject jsonButtonEntry = jsonObject.optJSONObject("buttonEntry");
                    if (jsonButtonEntry != null) {
                        JSONObject entry = jsonButtonEntry.getJSONObject("entry");
                        EntryData entryData = EntryFactory.fromJsonObject(entry);
                        IdentityNeedHelpException exception = new IdentityNeedHelpException(
                                entryData,
                                getErrorDesc());
                        AppMethodBeat.B(62601);
                        throw exception;
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException reaches here. The typed exceptions thrown inside the try pass
            // through unchanged.
            ResultException resultException = new ResultException(e);
            AppMethodBeat.B(62601);
            throw resultException;
        }
        AppMethodBeat.B(62601);
    }
}
