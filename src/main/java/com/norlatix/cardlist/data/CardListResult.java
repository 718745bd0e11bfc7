/*
 * Parses the card list server response into one ordered list of items for the card page. On
 * success it adds the cards, or a single add-card item when there are none, then any operational
 * entries, then a customer-service item last. A JSON error is logged and rethrown as
 * ResultException, which leaves the list partly filled.
 */
package com.norlatix.cardlist.data;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.WalletLog;

/**
 * Server返回的银行卡列表结果
 *
 */
public class CardListResult extends NorlatixResponse {

    private static final String TAG = "CardListResult";
    private List<IListData> mCardListData = new ArrayList<>();

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        if (isSuccess()) {
            try {
                JSONArray cardArray = json.optJSONArray("bankCardList");
                // A missing and an empty bankCardList both produce the add-card item, so on
                // success the list never starts empty.
                if (cardArray == null || cardArray.length() == 0) {
                    mCardListData.add(new AddCardListData());
                } else {
                    for (int i = 0; i < cardArray.length(); i++) {
                        JSONObject cardJson = cardArray.getJSONObject(i);
                        CardInfo cardInfo = CardInfo.parse(cardJson);
                        if (cardInfo != null) {
                            mCardListData.add(cardInfo);
                        } else {
                            WalletLog.debugWithTag(TAG, "cardInfo is null index : " + i);
                        }
                    }
                }

                JSONArray operationalArray = json.optJSONArray("operational");
                if (operationalArray != null) {
                    for (int i = 0; i < operationalArray.length(); i++) {
                        JSONObject entryDataJson = operationalArray.getJSONObject(i);

                        // A missing iconUrl or title makes EntryListData.parse throw
                        // ResultException, which passes out of this method uncaught.
                        EntryListData entryData = EntryListData.parse(entryDataJson);
                        if (entryData != null) {
                            mCardListData.add(entryData);
                        } else {
                            WalletLog.debugWithTag(TAG, "ListEntryData is null index : " + i);
                        }
                    }
                }

                JSONObject customerServiceJson = json.optJSONObject("customerService");
                // CustomerServiceData.parse falls back to a default when the object or its entry
                // is missing, so the item added here is not null.
                CustomerServiceData customerServiceData = CustomerServiceData.parse(customerServiceJson);
                mCardListData.add(customerServiceData);

            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse result failed", e);
                throw new ResultException(e);
            }
        }
    }

    public List<IListData> getCardListData() {
        return mCardListData;
    }
}
