/*
 * Holds the transfer id, the announcement and the optional discount info returned when a transfer
 * order is created; doParse fills them from the reply's JSON.
 */
package com.norlatix.transfer.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.DiscountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of api/transfer/create: the transfer order that the cashier then pays.
 */
public class CreateOrderData extends NorlatixResponse {
    // createOrder has no JSONConverter: Gson fills the fields by these names.
    @SerializedName("transferId")
    public String mTransferId;
    @SerializedName("announcement")
    public String mAnnouncement;
    @SerializedName("discountInfo")
    public DiscountInfo mDiscountInfo;

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        // Lets the base response parse its own fields before this class reads its fields.
        super.doParse(json);
        try {
            // getString throws when transferId is absent, and the catch turns that into a
            // ResultException; a missing announcement reads as an empty string, and a missing
            // discountInfo leaves mDiscountInfo null.
            mTransferId = json.getString("transferId");
            mAnnouncement = json.optString("announcement");
            JSONObject discountObject = json.optJSONObject("discountInfo");
            if (discountObject != null) {
                mDiscountInfo = DiscountInfo.parse(discountObject);
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }
}
