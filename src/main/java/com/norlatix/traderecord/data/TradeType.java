/*
 * Parses the trade-type list response into TradeTypeItem objects, each holding a numeric id, a
 * display description and a tag, after the base response parsing. The TYPE_TAG constants name tag
 * values, but parsing accepts any non-empty tag and never compares it with them. JSON errors are
 * rethrown as ResultException.
 */
package com.norlatix.traderecord.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeType extends NorlatixResponse {
    public static final String TYPE_TAG_CHARGE = "charge";
    public static final String TYPE_TAG_CONSUME = "consume";
    public static final String TYPE_TAG_HONGBAO = "redEnvelop";
    public static final String TYPE_TAG_REFUND = "refund";
    public static final String TYPE_TAG_TRANSFER = "transfer";
    public static final String TYPE_TAG_WITHDRAW = "withdraw";
    public ArrayList<TradeTypeItem> mTradeTypes;

    public TradeType() {
        AppMethodBeat.x(77864);
        this.mTradeTypes = new ArrayList<>();
        AppMethodBeat.B(77864);
    }

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(77906);
        super.doParse(jsonObject);
        try {
            JSONArray typeArray = jsonObject.getJSONArray("transTypeList");
            // Elements are read in order. transTypeId, transTypeDesc and typeTag are required
            // keys, and an empty description or tag aborts the whole parse with ResultException.
            // Entries added before the failure remain in mTradeTypes.
            for (int i = 0; i < typeArray.length(); i++) {
                JSONObject typeJson = typeArray.getJSONObject(i);
                TradeTypeItem tradeTypeItem = new TradeTypeItem();
                tradeTypeItem.id = typeJson.getInt("transTypeId");
                tradeTypeItem.desc = typeJson.getString("transTypeDesc");
                // The description is checked before the tag is read, so an entry with both empty
                // reports the label error, not the tag error.
                if (TextUtils.isEmpty(tradeTypeItem.desc)) {
                    ResultException resultException = new ResultException("trade type label is empty");
                    AppMethodBeat.B(77906);
                    throw resultException;
                }
                tradeTypeItem.tag = typeJson.getString("typeTag");
                if (TextUtils.isEmpty(tradeTypeItem.tag)) {
                    ResultException resultException2 = new ResultException("trade type tag is empty");
                    AppMethodBeat.B(77906);
                    throw resultException2;
                }
                this.mTradeTypes.add(tradeTypeItem);
            }
            AppMethodBeat.B(77906);
        } catch (JSONException e) {
            ResultException resultException3 = new ResultException(e);
            AppMethodBeat.B(77906);
            throw resultException3;
        }
    }
}
