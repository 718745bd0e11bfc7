/*
 * Parses the withdraw-create reply: the base response fields first, then an optional announcement
 * and optional discount info.
 */
package com.norlatix.withdraw.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.DiscountInfo;

import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawCreateData extends NorlatixResponse {
    private static final String TAG = "WithdrawCreateDate";

    public String mAnnouncement;
    public DiscountInfo mDiscountInfo;

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        AppMethodBeat.x(1721);
        super.doParse(json);
        // optString never returns null here, so a missing announcement arrives as an empty string.
        mAnnouncement = json.optString("announcement");
        JSONObject discountObject = json.optJSONObject("discountInfo");
        if (discountObject != null) {
            // A malformed discount object is only logged. mDiscountInfo then stays null, the same
            // as when the key is absent, and the rest of the reply still parses.
            try {
                mDiscountInfo = DiscountInfo.parse(discountObject);
            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse discount info failed", e);
            }
        }
        AppMethodBeat.B(1721);
    }
}
