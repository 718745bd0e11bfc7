/*
 * Parses the pay-type list response. A failed response leaves it empty with a zero limit. A
 * successful one turns each payTypeList entry into a PayType tagged with its index, then reads the
 * one-top-up limit and its hint.
 */
package com.norlatix.wallet.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay types a process may use (cards, balance, a new card), with the recharge limit of one
 * top-up and its hint.
 */
public class PayTypeListData extends NorlatixResponse {
    public ArrayList<PayType> mPayTypes = new ArrayList<>();
    public long mRechargeOnceLimit;
    public String mRechargeLimitHint;

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        // A failed response returns before anything is read, so mPayTypes stays empty and
        // mRechargeOnceLimit stays 0.
        if (!isSuccess()) {
            return;
        }
        JSONArray payTypes = jsonObject.optJSONArray("payTypeList");
        if (payTypes == null) {
            // Only a missing array throws; an empty array passes and gives an empty list.
            throw new ResultException("payTypeList is empty");
        }
        try {
            for (int i = 0; i < payTypes.length(); i++) {
                // Each PayType gets its position i. A non-object entry ends the loop with a
                // ResultException.
                mPayTypes.add(PayType.parseFromJson(payTypes.getJSONObject(i), i));
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
        // optLong gives 0 when the key is absent.
        mRechargeOnceLimit = jsonObject.optLong("rechargeOnceLimit");
        mRechargeLimitHint = jsonObject.optString("rechargeLimitHint");
    }
}
