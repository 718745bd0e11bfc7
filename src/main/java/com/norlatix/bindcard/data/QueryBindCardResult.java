/*
 * Checks the polled bind status and, for a finished bind, the card it produced. Anything outside
 * the expected shape becomes a ResultException, so a parsed result holds one of four statuses.
 * isQuerySuccess() tells only the success case apart; wait, closed and canceled are stored but no
 * method here distinguishes them.
 */
package com.norlatix.bindcard.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;

import app.util.AmountFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of api/bankcard/query, polled after an asynchronous bind: the query status, and on
 * success the bound card and an optional entry to open next.
 */
public class QueryBindCardResult extends NorlatixResponse {
    private static final String QUERY_SUCCESS = "QUERY_SUCCESS";
    private static final String QUERY_WAIT = "QUERY_WAIT";
    private static final String QUERY_CLOSED = "QUERY_CLOSED";
    private static final String QUERY_CANCELED = "QUERY_CANCELED";

    public EntryData mEntryData;
    public BriefBankCard mBankCard;
    private String mQueryStatus;

    public boolean isQuerySuccess() {
        return QUERY_SUCCESS.equals(mQueryStatus);
    }

    /**
     * Only the four known statuses are accepted; a successful query must carry a complete card.
     */
    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        if (isSuccess()) {
            // optString yields "" for a missing status, which matches none of the constants and so
            // fails the check below.
            String status = jsonObject.optString("queryStatus");
            if (!QUERY_SUCCESS.equals(status) && !QUERY_WAIT.equals(status)
                    && !QUERY_CLOSED.equals(status) && !QUERY_CANCELED.equals(status)) {
                throw new ResultException("query status is invalid");
            }
            mQueryStatus = status;
            if (isQuerySuccess()) {
                // The card fields are read from the top-level object, not from a nested one.
                BriefBankCard bankCard = BriefBankCard.parseFromJson(jsonObject);
                // The error text names the four fields this test covers. A card type of 0 or below
                // fails even when the bank name, tail number and bind id are all present.
                if (!AmountFormatter.isAllNotEmpty(bankCard.mBankName, bankCard.mCardTailNum, bankCard.mBindId)
                        || bankCard.mCardType <= 0) {
                    throw new ResultException("query bind card: bankName, cardTailNum, bindId or cardType invalid");
                }
                mBankCard = bankCard;
                JSONObject entry = jsonObject.optJSONObject("entry");
                if (entry != null) {
                    mEntryData = EntryFactory.fromJsonObject(entry);
                }
            }
        }
    }
}
