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

/**
 * Detail response. Fields are set in parse order, so a failure leaves earlier fields filled and
 * later ones at their defaults.
 */
public class TradeRecordDetail extends NorlatixResponse {
    public boolean mCanRevoke;
    public String mFaqUrl;
    public String mMoneyFlow;
    public long mPrice;
    public int mTradeStatus;
    public String mTradeStatusDesc;
    public String mTradeTypeDesc;
    public ArrayList<TextTriple> mTraderInfoList;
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
    protected void doParse(JSONObject jSONObject) throws PaymentException {
        AppMethodBeat.x(77830);
        super.doParse(jSONObject);
        try {
            // An absent canRevoke means false, not an error.
            this.mCanRevoke = jSONObject.optBoolean("canRevoke", false);
            this.mFaqUrl = jSONObject.getString("faqUrl");
            this.mPrice = jSONObject.getLong("amount");
            // May be empty. If it is not empty, it must be exactly "IN" or "OUT".
            this.mMoneyFlow = jSONObject.getString("tradeDirection");
            if (!TextUtils.isEmpty(this.mMoneyFlow)
                    && !TextUtils.equals(this.mMoneyFlow, "IN") && !TextUtils.equals(this.mMoneyFlow, "OUT")) {
                ResultException resultException = new ResultException("moneyflow is error");
                AppMethodBeat.B(77830);
                throw resultException;
            }
            this.mTradeTypeDesc = jSONObject.getString("tradeTypeDesc");
            // Each entry maps url, name and extraInfo to first, second and third text. name must
            // not be empty; extraInfo may be absent and then becomes an empty string.
            JSONArray jSONArray = jSONObject.getJSONArray("tradeTitleInfo");
            for (int i = 0; jSONArray != null && i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                TextTriple textTriple = new TextTriple();
                textTriple.firstText = jSONObject2.getString("url");
                textTriple.secondText = jSONObject2.getString("name");
                textTriple.thirdText = jSONObject2.optString("extraInfo");
                if (TextUtils.isEmpty(textTriple.secondText)) {
                    ResultException resultException2 = new ResultException("name is empty");
                    AppMethodBeat.B(77830);
                    throw resultException2;
                }
                this.mTraderInfoList.add(textTriple);
            }
            // An empty tradeTitleInfo array is rejected, so after a successful parse at least one
            // trader entry is always present.
            if (this.mTraderInfoList.size() < 1) {
                ResultException resultException3 = new ResultException("trader info empty");
                AppMethodBeat.B(77830);
                throw resultException3;
            }
            this.mTradeStatus = jSONObject.getInt("tradeStatus");
            this.mTradeStatusDesc = jSONObject.getString("tradeStatusDesc");
            if (TextUtils.isEmpty(this.mTradeStatusDesc)) {
                ResultException resultException4 = new ResultException("result has error");
                AppMethodBeat.B(77830);
                throw resultException4;
            }
            // The timeline may be empty. timeLabel and amount are optional and default to an empty
            // string and 0, but tradeStatus and jointRelevance are required.
            JSONArray jSONArray2 = jSONObject.getJSONArray("timeDetailInfo");
            for (int i2 = 0; jSONArray2 != null && i2 < jSONArray2.length(); i2++) {
                JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                TradeTimeLineItem tradeTimeLineItem = new TradeTimeLineItem();
                tradeTimeLineItem.label = jSONObject3.getString("arrayLabel");
                tradeTimeLineItem.timeLabel = jSONObject3.optString("timeLabel");
                tradeTimeLineItem.amount = jSONObject3.optLong("amount");
                tradeTimeLineItem.tradeStatus = jSONObject3.getInt("tradeStatus");
                tradeTimeLineItem.jointRelevance = jSONObject3.getInt("jointRelevance");
                if (TextUtils.isEmpty(tradeTimeLineItem.label)) {
                    ResultException resultException5 = new ResultException("result has error");
                    AppMethodBeat.B(77830);
                    throw resultException5;
                }
                this.mTradeTimeLineList.add(tradeTimeLineItem);
            }
            // A group whose orderDetailInfo is empty is still added, so a group can have no items.
            JSONArray jSONArray3 = jSONObject.getJSONArray("detailInfo");
            for (int i3 = 0; jSONArray3 != null && i3 < jSONArray3.length(); i3++) {
                JSONObject jSONObject4 = jSONArray3.getJSONObject(i3);
                String string = jSONObject4.getString("titleDesc");
                JSONArray jSONArray4 = jSONObject4.getJSONArray("orderDetailInfo");
                TradeDetailGroup tradeDetailGroup = new TradeDetailGroup(string);
                for (int i4 = 0; jSONArray4 != null && i4 < jSONArray4.length(); i4++) {
                    JSONObject jSONObject5 = jSONArray4.getJSONObject(i4);
                    TradeDetailItem tradeDetailItem = new TradeDetailItem();
                    tradeDetailItem.desc = jSONObject5.getString("itemDesc");
                    tradeDetailItem.value = jSONObject5.getString("itemValue");
                    // One rejected item fails the whole response instead of being skipped.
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
