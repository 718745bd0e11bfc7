/*
 * Parses the charge-creation reply: the base class reads the common fields, then this class adds
 * the optional announcement and discount details.
 */
package com.norlatix.recharge.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.DiscountInfo;

import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeCreateDate extends NorlatixResponse {
    private static final String TAG = "RechargeCreateDate";

    public String mAnnouncement;
    public DiscountInfo mDiscountInfo;

    @Override
    protected void doParse(JSONObject root) throws PaymentException {
        AppMethodBeat.x(991);
        super.doParse(root);

        // optString yields "" when the key is absent, so mAnnouncement is never null after
        // parsing.
        mAnnouncement = root.optString("announcement");
        JSONObject discountInfoObject = root.optJSONObject("discountInfo");
        // When discountInfo is missing or fails to parse, mDiscountInfo stays null; the failure is
        // only logged and does not fail the whole response.
        if (discountInfoObject != null) {
            try {
                mDiscountInfo = DiscountInfo.parse(discountInfoObject);
            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse discount info failed", e);
            }
        }
        AppMethodBeat.B(991);
    }
}
