/*
 * Holds a discount's summary, amount and extra text. The Gson names match the JSON keys, while
 * parse builds an instance from an org.json object by hand.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountInfo implements Serializable {

    @SerializedName("summary")
    public String summary;

    @SerializedName("amount")
    public long amount;

    @SerializedName("extra")
    public String extra;

    public static DiscountInfo parse(JSONObject discountInfoJson) throws JSONException {
        if (discountInfoJson == null) {
            return null;
        }
        DiscountInfo info = new DiscountInfo();
        // summary is required and throws JSONException when missing, while amount defaults to 0
        // and extra to an empty string. So amount 0 with no extra yields null, while amount 500
        // with no extra is kept.
        info.summary = discountInfoJson.getString("summary");
        info.amount = discountInfoJson.optLong("amount");
        info.extra = discountInfoJson.optString("extra");

        // Neither extra text nor a positive amount: treat as no discount
        if (TextUtils.isEmpty(info.extra) && info.amount <= 0) {
            return null;
        }
        return info;
    }

}
