package com.norlatix.traderecord.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List response. A bad item fails the parse, but items accepted before it stay in mTradeList.
 */
public class TradeRecord extends NorlatixResponse {
    public ArrayList<TradeRecordItem> mTradeList;

    public TradeRecord() {
        AppMethodBeat.x(77687);
        this.mTradeList = new ArrayList<>();
        AppMethodBeat.B(77687);
    }

    @Override
    protected void doParse(JSONObject jSONObject) throws PaymentException {
        AppMethodBeat.x(77736);
        super.doParse(jSONObject);
        try {
            // A missing tradeList raises JSONException, which is rethrown below as
            // ResultException. An empty array leaves the list empty.
            JSONArray jSONArray = jSONObject.getJSONArray("tradeList");
            for (int i = 0; i < jSONArray.length(); i++) {
                TradeRecordItem tradeRecordItem = new TradeRecordItem();
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                // Every field is required, so a missing key or a wrong type fails the whole
                // response, not just this item.
                tradeRecordItem.tradeId = jSONObject2.getString("tradeId");
                tradeRecordItem.tradeTypeTag = jSONObject2.getString("tradeTypeTag");
                tradeRecordItem.tradeTypeDesc = jSONObject2.getString("tradeTypeDesc");
                tradeRecordItem.tradeTime = jSONObject2.getLong("tradeTime");
                tradeRecordItem.tradeAmount = jSONObject2.getLong("tradeAmount");
                tradeRecordItem.moneyFlow = jSONObject2.getString("moneyFlow");
                tradeRecordItem.scenarioDesc = jSONObject2.getString("scenarioDesc");
                tradeRecordItem.productName = jSONObject2.getString("productName");
                tradeRecordItem.tradeStatus = jSONObject2.getInt("tradeStatus");
                tradeRecordItem.tradeStatusDesc = jSONObject2.getString("tradeStatusDesc");
                tradeRecordItem.contentDesc = jSONObject2.getString("contentDesc");
                // The checks run in this order and the first failure throws. All of them use the
                // same message, so the message does not tell which check failed.
                if (!AmountFormatter.validate(tradeRecordItem.tradeId, tradeRecordItem.tradeStatusDesc, tradeRecordItem.contentDesc, tradeRecordItem.moneyFlow)) {
                    ResultException resultException = new ResultException("result has error");
                    AppMethodBeat.B(77736);
                    throw resultException;
                }
                if (!TradeRecordItem.isValidStatus(tradeRecordItem.tradeStatus)) {
                    ResultException resultException2 = new ResultException("result has error");
                    AppMethodBeat.B(77736);
                    throw resultException2;
                }
                // Exact, case-sensitive match, so "in" is rejected.
                if (!TextUtils.equals(tradeRecordItem.moneyFlow, "IN") && !TextUtils.equals(tradeRecordItem.moneyFlow, "OUT")) {
                    ResultException resultException3 = new ResultException("result has error");
                    AppMethodBeat.B(77736);
                    throw resultException3;
                }
                // Zero is accepted; only negative times are rejected.
                if (tradeRecordItem.tradeTime < 0) {
                    ResultException resultException4 = new ResultException("result has error");
                    AppMethodBeat.B(77736);
                    throw resultException4;
                }
                this.mTradeList.add(tradeRecordItem);
            }
            AppMethodBeat.B(77736);
        } catch (JSONException e) {
            ResultException resultException5 = new ResultException(e);
            AppMethodBeat.B(77736);
            throw resultException5;
        }
    }
}
