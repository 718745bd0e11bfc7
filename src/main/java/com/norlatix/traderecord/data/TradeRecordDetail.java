/*
 * Parses one trade's detail response into header fields, trader entries, a timeline and titled
 * groups of label-value rows, after the base response parsing. Fields are read in a fixed order
 * and each section is checked as it is read, so the first bad value aborts with ResultException
 * and later fields keep their defaults. Every key read with getString, getLong, getInt or
 * getJSONArray is required; keys read with optBoolean, optString or optLong may be missing.
 * TradeDetailGroup with TradeDetailItem holds the grouped rows, and TradeTimeLineItem holds the
 * timeline entries.
 */
package com.norlatix.traderecord.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.data.TextTriple;

import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeRecordDetail extends NorlatixResponse {
    public boolean mCanRevoke;
    public String mFaqUrl;
    public String mMoneyFlow;
    public long mPrice;
    public int mTradeStatus;
    public String mTradeStatusDesc;
    public String mTradeTypeDesc;
    public ArrayList<TextTriple> mTraderInfoList;
    /**
     * These lists are created once in the constructor, and doParse only appends to them; it never
     * clears them.
     */
    public final ArrayList<TradeDetailGroup> mTradeDetailGroupList;
    public final ArrayList<TradeTimeLineItem> mTradeTimeLineList;

    public TradeRecordDetail() {
        AppMethodBeat.x(77753);
        this.mTraderInfoList = new ArrayList<>();
        this.mTradeTimeLineList = new ArrayList<>();
        this.mTradeDetailGroupList = new ArrayList<>();
        AppMethodBeat.B(77753);
    }

    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(77830);
        super.doParse(jsonObject);
        try {
            // canRevoke falls back to false when the key is absent.
            this.mCanRevoke = jsonObject.optBoolean("canRevoke", false);
            this.mFaqUrl = jsonObject.getString("faqUrl");
            this.mPrice = jsonObject.getLong("amount");
            this.mMoneyFlow = jsonObject.getString("tradeDirection");
            // An empty direction is accepted. A non-empty one must be exactly IN or OUT, so "OUT"
            // and "" both pass, while "out" is rejected.
            if (!TextUtils.isEmpty(this.mMoneyFlow)
                    && !TextUtils.equals(this.mMoneyFlow, "IN") && !TextUtils.equals(this.mMoneyFlow, "OUT")) {
                ResultException resultException = new ResultException("moneyflow is error");
                AppMethodBeat.B(77830);
                throw resultException;
            }
            this.mTradeTypeDesc = jsonObject.getString("tradeTypeDesc");
            JSONArray titleInfoArray = jsonObject.getJSONArray("tradeTitleInfo");
            // Each entry needs url and name; extraInfo becomes an empty string when absent. An
            // entry with an empty name aborts the parse.
            for (int i = 0; titleInfoArray != null && i < titleInfoArray.length(); i++) {
                JSONObject titleItem = titleInfoArray.getJSONObject(i);
                TextTriple textTriple = new TextTriple();
                textTriple.firstText = titleItem.getString("url");
                textTriple.secondText = titleItem.getString("name");
                textTriple.thirdText = titleItem.optString("extraInfo");
                if (TextUtils.isEmpty(textTriple.secondText)) {
                    ResultException resultException2 = new ResultException("name is empty");
                    AppMethodBeat.B(77830);
                    throw resultException2;
                }
                this.mTraderInfoList.add(textTriple);
            }
            // At least one trader entry is required, so an empty tradeTitleInfo array fails here
            // even though the loop accepted it.
            if (this.mTraderInfoList.size() < 1) {
                ResultException resultException3 = new ResultException("trader info empty");
                AppMethodBeat.B(77830);
                throw resultException3;
            }
            this.mTradeStatus = jsonObject.getInt("tradeStatus");
            this.mTradeStatusDesc = jsonObject.getString("tradeStatusDesc");
            if (TextUtils.isEmpty(this.mTradeStatusDesc)) {
                ResultException resultException4 = new ResultException("result has error");
                AppMethodBeat.B(77830);
                throw resultException4;
            }
            // Each timeline entry needs arrayLabel, tradeStatus and jointRelevance; timeLabel
            // falls back to an empty string and amount to 0 when absent. Only an empty label is
            // rejected, and an empty timeline array is allowed.
            JSONArray timeDetailArray = jsonObject.getJSONArray("timeDetailInfo");
            for (int i = 0; timeDetailArray != null && i < timeDetailArray.length(); i++) {
                JSONObject timeItem = timeDetailArray.getJSONObject(i);
                TradeTimeLineItem tradeTimeLineItem = new TradeTimeLineItem();
                tradeTimeLineItem.label = timeItem.getString("arrayLabel");
                tradeTimeLineItem.timeLabel = timeItem.optString("timeLabel");
                tradeTimeLineItem.amount = timeItem.optLong("amount");
                tradeTimeLineItem.tradeStatus = timeItem.getInt("tradeStatus");
                tradeTimeLineItem.jointRelevance = timeItem.getInt("jointRelevance");
                if (TextUtils.isEmpty(tradeTimeLineItem.label)) {
                    ResultException resultException5 = new ResultException("result has error");
                    AppMethodBeat.B(77830);
                    throw resultException5;
                }
                this.mTradeTimeLineList.add(tradeTimeLineItem);
            }
            // Each detailInfo element becomes one group titled by titleDesc. Each row must pass
            // AmountFormatter.validate on its description and value, and a single failing row
            // aborts the whole parse instead of being skipped. A group with no rows is still
            // added.
            JSONArray detailInfoArray = jsonObject.getJSONArray("detailInfo");
            for (int i = 0; detailInfoArray != null && i < detailInfoArray.length(); i++) {
                JSONObject groupItem = detailInfoArray.getJSONObject(i);
                String groupTitle = groupItem.getString("titleDesc");
                JSONArray orderDetailArray = groupItem.getJSONArray("orderDetailInfo");
                TradeDetailGroup tradeDetailGroup = new TradeDetailGroup(groupTitle);
                for (int j = 0; orderDetailArray != null && j < orderDetailArray.length(); j++) {
                    JSONObject orderItem = orderDetailArray.getJSONObject(j);
                    TradeDetailItem tradeDetailItem = new TradeDetailItem();
                    tradeDetailItem.desc = orderItem.getString("itemDesc");
                    tradeDetailItem.value = orderItem.getString("itemValue");
                    if (AmountFormatter.validate(tradeDetailItem.desc, tradeDetailItem.value)) {
                        tradeDetailGroup.addItem(tradeDetailItem);
                    } else {
                        ResultException resultException6 = new ResultException("result has error");
                        AppMethodBeat.B(77830);
                        throw resultException6;
                    }
                }
                this.mTradeDetailGroupList.add(tradeDetailGroup);
            }
            AppMethodBeat.B(77830);
        } catch (JSONException e) {
            ResultException resultException7 = new ResultException(e);
            AppMethodBeat.B(77830);
            throw resultException7;
        }
    }
}
