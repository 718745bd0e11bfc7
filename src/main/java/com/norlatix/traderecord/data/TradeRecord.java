/*
 * Parses a trade-record list response into TradeRecordItem objects after the base response parsing
 * has run. Each tradeList element is read with strict getters, so a missing or mistyped key raises
 * JSONException, which is rethrown as ResultException. Each item must then pass four checks before
 * it is appended. The first failure aborts the whole parse.
 */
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

public class TradeRecord extends NorlatixResponse {
    /**
     * Nothing clears this list on error, so items appended before a failing element stay in it.
     */
    public ArrayList<TradeRecordItem> mTradeList;

    public TradeRecord() {
        AppMethodBeat.x(77687);
        this.mTradeList = new ArrayList<>();
        AppMethodBeat.B(77687);
    }

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(77736);
        // The base parsing runs before tradeList is read, so anything it throws propagates before
        // any item is built.
        super.doParse(jsonObject);
        try {
            JSONArray tradeArray = jsonObject.getJSONArray("tradeList");
            for (int i = 0; i < tradeArray.length(); i++) {
                TradeRecordItem tradeRecordItem = new TradeRecordItem();
                JSONObject tradeJson = tradeArray.getJSONObject(i);
                tradeRecordItem.tradeId = tradeJson.getString("tradeId");
                tradeRecordItem.tradeTypeTag = tradeJson.getString("tradeTypeTag");
                tradeRecordItem.tradeTypeDesc = tradeJson.getString("tradeTypeDesc");
                tradeRecordItem.tradeTime = tradeJson.getLong("tradeTime");
                tradeRecordItem.tradeAmount = tradeJson.getLong("tradeAmount");
                tradeRecordItem.moneyFlow = tradeJson.getString("moneyFlow");
                tradeRecordItem.scenarioDesc = tradeJson.getString("scenarioDesc");
                tradeRecordItem.productName = tradeJson.getString("productName");
                tradeRecordItem.tradeStatus = tradeJson.getInt("tradeStatus");
                tradeRecordItem.tradeStatusDesc = tradeJson.getString("tradeStatusDesc");
                tradeRecordItem.contentDesc = tradeJson.getString("contentDesc");
                // AmountFormatter.validate receives the id, status text, content text and money
                // flow; a false result rejects the item.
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
                // Money flow must be exactly IN or OUT. The comparison is case-sensitive, so "in"
                // in lower case is rejected.
                if (!TextUtils.equals(tradeRecordItem.moneyFlow, "IN") && !TextUtils.equals(tradeRecordItem.moneyFlow, "OUT")) {
                    ResultException resultException3 = new ResultException("result has error");
                    AppMethodBeat.B(77736);
                    throw resultException3;
                }
                // Zero is accepted; only negative times such as -1 are rejected.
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
